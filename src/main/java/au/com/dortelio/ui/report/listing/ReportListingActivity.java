/*
 * Hosts ListingFragment inside a drawer layout. Parent users are sent to the home screen instead.
 * On a fresh start the activity reads the from-login flag and fetches centre config, and only in
 * the fetch callback does setupContent add the fragment and, on phones, a MenuFragment in
 * menu_container. Opened from login, back goes to the home screen rather than closing.
 */
package au.com.dortelio.ui.report.listing;

import android.os.Bundle;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.menu.MenuFragment;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.Navigator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ReportListingActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    /**
     * Set only when savedInstanceState is null; after recreation it keeps its default of false.
     */
    public boolean fromLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_listing;
    }

    @Override
    public void onBackPressed() {
        if (this.fromLogin) {
            Navigator.Actions.openHome(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        if (AppUtils.isParentUser()) {
            Navigator.Actions.openHome(this);
        } else if (savedInstanceState == null) {
            this.fromLogin = getIntent().getBooleanExtra("intent_select_task_from_login", false);
            // The listing is added only after the config fetch completes, and the fragment's
            // premium checks read CentreConfig.
            CentreConfig.fetchConfig(this, true, true, this::setupContent);
        }
    }

    public void setupContent() {
        // The from-login flag is passed on so the fragment's close icon acts like this activity's
        // back button.
        replaceFragment(ListingFragment.newInstance(this.fromLogin), false);
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.menu_container, new MenuFragment(), "");
            // commitAllowingStateLoss does not throw when the callback arrives after the
            // activity's state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void toggleDrawer() {
        // Called by the fragment's left toolbar icon; toggles the drawer on the start edge.
        if (this.drawer.isDrawerOpen(Gravity.START)) {
            this.drawer.closeDrawer(Gravity.START);
        } else {
            this.drawer.openDrawer(Gravity.START);
        }
    }
}
