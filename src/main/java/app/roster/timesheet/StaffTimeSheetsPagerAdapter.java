package app.roster.timesheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import r.o.d.p_2;
import r.o.d.x_2;

import x.o.c.Intrinsics;

/**
 * One page per entry in dateRange. Page count, order and titles follow that list.
 */
public final class StaffTimeSheetsPagerAdapter extends x_2 {
    public final List<Date> dateRange;

    @Override
    public Fragment m(int position) {
        // Each page receives its date as yyyy-MM-dd under BUNDLE_TIME_SHEET_DATE.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(dateRange.get(position));
        Intrinsics.d(date, "df.format(dateRange[position])");

        Fragment fragment = new StaffTimeSheetsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("BUNDLE_TIME_SHEET_DATE", date);

        fragment.B3(bundle);
        return fragment;
    }

    public StaffTimeSheetsPagerAdapter(p_2 fm, List<? extends Date> dateRange) {
        super(fm, 1);
        Intrinsics.e(fm, "fm");
        Intrinsics.e(dateRange, "dateRange");

        this.dateRange = (List<Date>) dateRange;
    }

    @Override
    public int c() {
        return dateRange.size();
    }

    @Override
    public CharSequence e(int position) {
        // The title puts the weekday and the month-day on separate lines, using English
        // abbreviations.
        return new SimpleDateFormat("EEE \n MMM dd", Locale.US)
                .format(dateRange.get(position));
    }
}
