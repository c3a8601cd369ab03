/*
 * Supplies the shared setup for the app's activities. onCreate restores or creates a
 * ViewModelStore, locks the screen to portrait, and inflates the layout from getLayoutId. It then
 * binds views, sets up toolbar aliases and runs the initPage hook before logging the screen to
 * Firebase Analytics. The same ViewModelStore is handed to the next instance across configuration
 * changes and cleared once the activity finishes. Alongside this it offers a single progress
 * dialog, toast messages, and fragment stacking in the activity_container view. Many methods and
 * fields are alternative names that lead to the same few behaviours.
 */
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Subclasses must supply a layout and can override initPage. Their views are bound through
 * ButterKnife.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        ViewModelProviderOwner,
        View.OnClickListener {

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An instance recreated after a configuration change gets back the store returned by
        // onRetainCustomNonConfigurationInstance. The store is set before super.onCreate so it
        // already exists when initPage runs.
        @SuppressWarnings("deprecation")
        Object preserved = getLastCustomNonConfigurationInstance();
        viewModelStore = (preserved == null) ? new ViewModelStore() : (ViewModelStore) preserved;

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Each setSoftInputMode call replaces the whole mode, so only this second call counts: pan
        // the window and keep the keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adLoader = new FullScreenAdLoader(this);
        // The layout must be set before ButterKnife.bind and setupToolbar look up views.
        // Preferences are initialised before initPage so subclasses can read them there.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        ButterKnife.bind(this);
        CustomPreferences.init(getApplicationContext());
        setupToolbar();
        initPage(savedInstanceState);
        // screenName wins over title. If both are null, trackScreen logs nothing.
        String act = screenName != null ? screenName : title;
        trackScreen(act);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        LocaleHelper localeHelper = new LocaleHelper();
        // Every resource lookup in the activity goes through this wrapped context, so the locale
        // LocaleHelper applies reaches all screens.
        Context context = localeHelper.wrapContext(baseContext);
        super.attachBaseContext(context);
    }

    public void trackScreen(String screenName) {
        // Requires the application object to be MyApplication with its analytics instance already
        // set.
        MyApplication application = ((MyApplication) getApplication());
        if (screenName != null) {
            FirebaseAnalytics analytics = application.mFirebaseAnalytics;
            analytics.setCurrentScreen(this, screenName, null);
        }
    }

    public abstract int getLayoutId();

    public void initPage(Bundle savedState) {

    }

    /**
     * findViewById returns null for any toolbar view the layout lacks, and every alias of that
     * view is then null too.
     */
    public void setupToolbar() {
        toolbarLeftButton = findViewById(R.id.toolbar_btn_left);
        toolbarRightButton = findViewById(R.id.toolbar_btn_right);
        toolbarTitle = findViewById(R.id.toolbar_txt_title);
        toolbarFilterButton = findViewById(R.id.toolbar_btn_filter);
        // The screens reach the same toolbar views under the names below.
        btnBarLeft = leftBarButton = backButton = imvToolbarLeft = imvBarLeft = backIcon = leftIcon = toolbarLeftIcon
                = imvLeft = imvBack = btnBack = barBackIcon = toolbarNavIcon = barLeftIcon = ivBack = ivBarLeft
                = leftImageView = btnBarBack = btnLeft = toolbarLeftButton;
        btnBarRight = rightBarButton = rightView = imvToolbarRight = imvBarRight = rightIcon = toolbarRightIcon
                = imvRight = btnRight = sendButton = btnSend = barEditIcon = toolbarAction = barRightIcon = ivRight
                = ivBarRight = rightImageView = toolbarRightButton;
        btnBarFilter = barSendIcon = toolbarFilterButton;
        titleView = tvBarTitle = txtBarTitle = tvToolbarTitle = titleText = tvTitle = toolbarTitleView = txtTitle
                = barTitleView = barTitle = toolbarTitle;
    }

    public void toggleDrawer() {

    }

    /**
     * Shows a non-cancellable spinner dialog. If one is already showing it returns early, so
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
        // Every progress-dialog name refers to the newest dialog, which dismissProgress closes.
        progressDialog = loadingDialog = alertDialog = dialogLoading = progress = dialog;
    }

    public void dismissProgress() {
        try {
            // Before any dialog has been shown, progressDialog is null. The exception that follows
            // is ignored, so the call does nothing.
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    public void showMessage(String message) {
        // Cancelling the previous toast makes a new message replace it at once instead of waiting
        // in the queue.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The int overloads all resolve the string resource and end in showMessage(String), so the
     * newest-toast rule applies to them too.
     */
    public void showError(int error) {
        showMessage(getString(error));
    }

    public void showMessage(int error) {
        showError(error);
    }

    public void showToast(int message) {
        showError(message);
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showMessageDialog(String message) {
        AppUtils.showAlertDialog(this, "", message, getString(R.string.ok), "", null, null, true);
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(this);
    }

    public FullScreenAdLoader getAdsManager() {
        return adLoader;
    }

    // Other names the screens and their callbacks use for the progress dialog
    public void showLoading() {
        onViewReady();
    }

    public void showProgress() {
        onViewReady();
    }

    public void showLoading(boolean show) {
        if (show) {
            onViewReady();
        } else {
            dismissProgress();
        }
    }

    public void showProgressDialog() {
        onViewReady();
    }

    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Adds the fragment on top of the container's current fragment and hides that one, rather than
     * replacing it. A fragment that is already added is removed and added again in the same
     * transaction. The tag is the class name.
     */
    public void showFragment(BaseFragment baseFragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The cast requires that any fragment in activity_container is a BaseFragment.
        Fragment current = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (baseFragment.isAdded()) {
            transaction.remove(baseFragment);
        }
        transaction.add(R.id.activity_container, baseFragment, baseFragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        if (current != null) {
            // A ListingFragment going under the new page is marked not visible to the user before
            // it is hidden.
            if (current instanceof ListingFragment) {
                current.setUserVisibleHint(false);
            }
            transaction.hide(current);
        }
        try {
            // commit throws once the activity state has been saved; that exception is ignored and
            // the transaction is dropped.
            transaction.commit();
        } catch (Exception e) {

        }
    }

    // Names the wait-list steps use to hide the keyboard before they leave
    public void prepareBack() {
        AppUtils.hideKeyboard(this);
    }

    public void parentSkip() {
        AppUtils.hideKeyboard(this);
    }

    public void goBack(boolean forceClose) {
        popFragment(forceClose);
    }

    public void replaceFragment(BaseFragment baseFragment, boolean addToBackStack) {
        showFragment(baseFragment, addToBackStack);
    }

    public void addFragment(BaseFragment baseFragment, boolean addToBackStack) {
        showFragment(baseFragment, addToBackStack);
    }

    /**
     * With entries on the back stack, forceClose pops all of them; otherwise it pops only the top
     * one. For example, with two entries false leaves one and true leaves none, and the activity
     * stays open either way. Nothing is popped while state is saved. An empty back stack finishes
     * the activity.
     */
    public void popFragment(boolean forceClose) {
        int backStackCount = 0;
        FragmentManager manager = getSupportFragmentManager();
        backStackCount = manager.getBackStackEntryCount();
        if (backStackCount > 0) {
            if (!manager.isStateSaved()) {
                if (forceClose) {
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    manager.popBackStack(null, 0);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity drops its view models. On a configuration change the store
        // survives and is handed to the new instance.
        if (isFinishing()) {
            ViewModelStore viewModelStore = this.viewModelStore;
            // Locks on the store object, so other code locking the same store cannot run alongside
            // the clear.
            synchronized (viewModelStore) {
                viewModelStore.viewModels.clear();
            }
        }
    }

    public Toast toast;
    public Dialog progressDialog;
    public ViewModelStore viewModelStore;
    public String screenName;
    // Some screens set the tracked name under this field instead
    public String title;
    public TextView toolbarTitle;
    public ImageButton toolbarLeftButton;
    public ImageButton toolbarRightButton;
    public ImageButton toolbarFilterButton;
    public FullScreenAdLoader adLoader;
    public Dialog loadingDialog;
    public Dialog alertDialog;
    public Dialog dialogLoading;
    public Dialog progress;
    public ImageButton btnBarLeft, leftBarButton, backButton, imvToolbarLeft, imvBarLeft, backIcon, leftIcon,
            toolbarLeftIcon, imvLeft, imvBack, btnBack, barBackIcon, toolbarNavIcon, barLeftIcon, ivBack, ivBarLeft,
            leftImageView, btnBarBack, btnLeft;
    public ImageButton btnBarRight, rightBarButton, rightView, imvToolbarRight, imvBarRight, rightIcon,
            toolbarRightIcon, imvRight, btnRight, sendButton, btnSend, barEditIcon, toolbarAction, barRightIcon,
            ivRight, ivBarRight, rightImageView;
    public ImageButton btnBarFilter, barSendIcon;
    public TextView titleView, tvBarTitle, txtBarTitle, tvToolbarTitle, titleText, tvTitle, toolbarTitleView,
            txtTitle, barTitleView, barTitle;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returns the store that the next instance picks up in onCreate after a configuration
        // change.
        return viewModelStore;
    }

    @Override
    public ViewModelStore getViewModelProvider() {
        return viewModelStore;
    }

    @OnClick
    public void onBarRightClick() {
        Activity mActivity = this;
        // Tablets stack the report listing as a fragment on the back stack; phones open
        // ReportListingActivity with the select-from-login flag off.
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
        BaseActivity activity = this;
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        AppUtils.hideKeyboard(activity);
        activity.finish();
    }
}
