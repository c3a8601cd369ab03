/*
 * Hosts StaffReflectionsFragment in the activity_staff_reflections layout, showing a new instance
 * through showFragment with false when the page is initialised.
 */
package au.com.dortelio.ui.reflections.staffreflections;

import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import app.report.entities.StaffReflectionsFragment;

public final class StaffReflectionsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_reflections;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        showFragment(new StaffReflectionsFragment(), false);
    }
}
