/*
 * Supplies one timesheet page per date in the given list. Each page is a new
 * StaffTimeSheetsFragment carrying its date as a yyyy-MM-dd string, and each tab title shows the
 * weekday above the month and day.
 */
package app.roster.timesheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StaffTimeSheetsPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Date> dateRange;

    @Override
    public Fragment getItem(int position) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(dateRange.get(position));
        Intrinsics.checkNotNullExpressionValue(date, "df.format(dateRange[position])");

        Fragment fragment = new StaffTimeSheetsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("BUNDLE_TIME_SHEET_DATE", date);

        fragment.setArguments(bundle);
        return fragment;
    }

    public StaffTimeSheetsPagerAdapter(FragmentManager fm, List<? extends Date> dateRange) {
        // Behaviour 1 resumes only the page on screen; the other pages are held at a lower
        // lifecycle state.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");

        // The list is held by reference rather than copied, and it sets both the page count and
        // each page's date.
        this.dateRange = (List<Date>) dateRange;
    }

    @Override
    public int getCount() {
        return dateRange.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A Monday in January, on the 5th, gives "Mon", a line break, then " Jan 05"; Locale.US
        // keeps English names.
        return new SimpleDateFormat("EEE \n MMM dd", Locale.US)
                .format(dateRange.get(position));
    }
}
