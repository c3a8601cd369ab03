/*
 * Pages through a staff list and builds one preview fragment per entry. Each fragment gets its
 * staff member serialized into its arguments under the key INTENT_STAFF.
 */
package app.staff.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.staffprofile.StaffPreviewFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StaffPagerAdapter extends FragmentPagerAdapter {
    public final List<UserEntity> staffList;

    /**
     * Only the list reference is stored, so changes made to that list later show up in getCount
     * and getItem.
     */
    public StaffPagerAdapter(FragmentManager fm, List<UserEntity> staffList) {
        super(fm);
        this.staffList = staffList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0..size-1 of staffList; getCount supplies that range.
        UserEntity staff = staffList.get(position);
        Fragment fragment = new StaffPreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("INTENT_STAFF", staff);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return staffList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null gives every page no title.
        return null;
    }
}
