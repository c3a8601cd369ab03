package au.com.dortelio.mvvm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.base.ViewModelProviderOwner;
import app.base.ViewModelStore;
import app.ads.FullScreenAdLoader;
import app.ui.CustomDialog;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.LocaleHelper;

import au.com.dortelio.MyApplication;
import au.com.dortelio.ui.report.listing.ListingFragment;
import au.com.dortelio.ui.report.listing.ReportListingActivity;
import au.com.dortelio.us.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import r.o.d.p_2;
import r.o.d.z_2;

/**
 * Base screen. It keeps its own ViewModelStore, which survives configuration changes and is
 * cleared only when finishing.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        ViewModelProviderOwner,
        View.OnClickListener {

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reuses the store kept from before a configuration change, so view models survive
        // rotation. A new store is made only when nothing was kept.
        @SuppressWarnings("deprecation")
        ComponentActivity.b lastInstance = (ComponentActivity.b) getLastNonConfigurationInstance();
        Object preserved = (lastInstance != null) ? lastInstance.a : null;
        viewModelStore = (preserved == null) ? new ViewModelStore() : (ViewModelStore) preserved;

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Every screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adLoader = new FullScreenAdLoader(this);
        int layoutId = getLayoutId();
        // The layout must be set before binding and before setupToolbar looks up views.
        setContentView(layoutId);
        ButterKnife.a(this);
        // Preferences are ready before initPage, so subclasses can read them there.
        CustomPreferences.init(getApplicationContext());
        setupToolbar();
        initPage(savedInstanceState);
        // Subclasses must set screenName before this point for it to be tracked. A null name skips
        // tracking.
        String act = screenName;
        trackScreen(act);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        LocaleHelper localeHelper = new LocaleHelper();
        // The wrapped context is what the activity uses for all its resource lookups.
        Context context = localeHelper.wrapContext(baseContext);
        super.attachBaseContext(context);
    }

    /**
     * Assumes the application is MyApplication. A null name sends nothing.
     */
    public void trackScreen(String screenName) {
        MyApplication application = ((MyApplication) getApplication());
        if (screenName != null) {
            FirebaseAnalytics analytics = application.mAnalytics;
            analytics.setCurrentScreen(this, screenName, null);
        }
    }

    public abstract int getLayoutId();

    public void initPage(Bundle savedState) {

    }

    public void setupToolbar() {
        toolbarLeftButton = findViewById(R.id.toolbar_btn_left);
        toolbarRightButton = findViewById(R.id.toolbar_btn_right);
        toolbarTitle = findViewById(R.id.toolbar_txt_title);
        toolbarFilterButton = findViewById(R.id.toolbar_btn_filter);
    }

    public void toggleDrawer() {

    }

    /**
     * Shows a progress dialog that cannot be cancelled. If one is already showing it returns, so
     * repeated calls do not stack dialogs.
     */
    public void onViewReady() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        Dialog dialog = new CustomDialog(this);
        dialog.setTitle("");
        dialog.setCancelable(false);
        ProgressBar progressBar = new ProgressBar(this);
        dialog.addContentView(progressBar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        dialog.show();
        progressDialog = dialog;
    }

    /**
     * Any exception is ignored, including the one thrown when no dialog was ever shown.
     */
    public void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Cancels the previous toast so rapid messages replace each other instead of queuing.
     */
    public void showMessage(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showError(int error) {
        showMessage(getString(error));
    }

    /**
     * Puts the fragment in R.id.activity_container, tagged with its class name. With
     * addToBackStack, a transaction that disallows the back stack throws IllegalStateException.
     */
    public void showFragment(BaseFragment baseFragment, boolean addToBackStack) {
        p_2 manager = J2();
        z_2 transaction = new r.o.d.a(manager);
        // Throws ClassCastException if the container holds a fragment that is not a BaseFragment.
        Fragment current = (BaseFragment) J2().H(R.id.activity_container);
        if (baseFragment.J2()) {
            transaction.j(baseFragment);
        }
        transaction.h(R.id.activity_container, baseFragment, baseFragment.getClass().getName(), 1);
        if (addToBackStack) {
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
        }
        if (current != null) {
            if (current instanceof ListingFragment) {
                current.H3(false);
            }
            transaction.i(current);
        }
        // Exceptions here are ignored.
        try {
            transaction.c();
        } catch (Exception e) {

        }
    }

    /**
     * Finishes the activity when the back stack is empty or its list is null.
     */
    public void popFragment(boolean forceClose) {
        int backStackCount = 0;
        p_2 manager = J2();
        if (manager.d_4 != null) {
            backStackCount = manager.d_4.size();
        }
        if (backStackCount > 0) {
            if (!manager.S()) {
                if (forceClose) {
                    manager.A(manager.new h(null, -1, 1), false);
                } else {
                    manager.A(manager.new h(null, -1, 0), false);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The store is cleared only when finishing. On rotation it is kept for the next instance.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            ViewModelStore viewModelStore = this.viewModelStore;
            synchronized (viewModelStore) {
                viewModelStore.viewModels.clear();
            }
        }
    }

    public Toast toast;
    public Dialog progressDialog;
    public ViewModelStore viewModelStore;
    public String screenName;
    public TextView toolbarTitle;
    public ImageButton toolbarLeftButton;
    public ImageButton toolbarRightButton;
    public ImageButton toolbarFilterButton;
    public FullScreenAdLoader adLoader;

    @Override
    public Object G2() {
        return viewModelStore;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /**
     * Tablets show the listing inside this activity on the back stack. Phones open
     * ReportListingActivity.
     */
    @OnClick
    public void onBarRightClick() {
        Activity mActivity = this;
        boolean isTablet = mActivity.getResources().getBoolean(R.bool.is_tablet);

        if (isTablet) {
            showFragment(ListingFragment.newInstance(false), true);
        } else {
            Intent intent = new Intent(mActivity, ReportListingActivity.class);
            intent.putExtra("intent_select_task_from_login", false);
            mActivity.startActivity(intent);
        }
    }

    @OnClick
    public void onBarLeftClick() {
        Activity activity = this;
        // Hides the keyboard before closing, so it does not stay up over the previous screen.
        AppUtils.hideKeyboard(activity);
        activity.finish();
    }
}
