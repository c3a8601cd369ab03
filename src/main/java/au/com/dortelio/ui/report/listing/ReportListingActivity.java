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

import r.o.d.p_2;

public class ReportListingActivity extends BaseActivity {

    @BindView
    public DrawerLayout drawer;

    public boolean fromLogin;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_listing;
    }

    @Override
    public void onBackPressed() {
        // When opened right after login, back goes home instead of returning to the previous
        // screen.
        if (this.fromLogin) {
            Navigator.Companion.navigateHome(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        if (AppUtils.isParentUser()) {
            Navigator.Companion.navigateHome(this);
        } else if (savedInstanceState == null) {
            this.fromLogin = getIntent().getBooleanExtra("intent_select_task_from_login", false);
            // The content is built only after the config arrives, because the task gates read
            // CentreConfig packages.
            CentreConfig.fetchConfig(this, true, true, this::setupContent);
        }
    }

    public void setupContent() {
        replaceFragment(ListingFragment.newInstance(this.fromLogin), false);
        // The menu fragment is added only on phones.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            p_2 fm = getSupportFragmentManager();
            r.o.d.a ft = new r.o.d.a(fm);
            ft.h(R.id.menu_container, new MenuFragment(), "", 1);
            ft.d();
        }
    }

    @Override
    public void toggleDrawer() {
        // Gravity.START follows layout direction, so the drawer side flips in right-to-left
        // locales.
        if (this.drawer.m(Gravity.START)) {
            this.drawer.b(Gravity.START);
        } else {
            this.drawer.q(Gravity.START);
        }
    }
}
