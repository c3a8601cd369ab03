/*
 * Supplies the shared setup for the app's fragments, which must be hosted by a BaseActivity.
 * onAttach stores the host under several names. onCreateView inflates getLayoutResId, binds views
 * and logs the screen, then onViewCreated sets up toolbar aliases before the initViews hook.
 * Messages and the progress dialog go through the host activity. Subclasses get
 * onUserVisibilityChanged from two sources: true from the scroll listener at the list's bottom,
 * and false from swipe-to-refresh.
 */
package au.com.dortelio.mvvm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.listener.VerticalScrollListener;

import au.com.dortelio.ui.report.listing.ListingFragment;
import au.com.dortelio.ui.report.listing.ReportListingActivity;
import au.com.dortelio.us.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Parent Fragment
 * contain generic methods for all the fragments
 */

public abstract class BaseFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only in onAttach; methods that use it need the fragment to be attached.
     */
    public BaseActivity parentActivity;
    // Other names the fragments use for the host activity
    public BaseActivity baseActivity, activity, mAct, act, context, hostActivity, mActivity;
    public View rootView;
    public VerticalScrollListener scrollListener = new VerticalScrollListener() {

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onReachBottom() {
            // Reaching the bottom passes true, while onRefresh passes false. Subclasses can use
            // the flag to tell loading more from reloading.
            onUserVisibilityChanged(true);
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onReachTop() {
        }
    };

    public void showMessage(String message) {
        parentActivity.showMessage(message);
    }

    public void showError(int resId) {
        parentActivity.showMessage(parentActivity.getString(resId));
    }

    public void showMessage(int resId) {
        showError(resId);
    }

    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a BaseActivity.
        parentActivity = (BaseActivity) context;
        baseActivity = activity = mAct = act = this.context = hostActivity = mActivity = parentActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //  Bindviews is called from here.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);//        After Inflating the layout
        // screenName wins over title, as in BaseActivity.
        String screenName = this.screenName != null ? this.screenName : title;
        BaseActivity mActivity = parentActivity;
        mActivity.trackScreen(screenName);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar fields are filled before initViews so subclasses can use them there.
        initToolbar();
        initViews();
    }

    // Swipe-to-refresh callback
    @Override
    public void onRefresh() {
        // Swipe-to-refresh passes false; see the scroll listener for the true case.
        onUserVisibilityChanged(false);
    }

    public void dismissProgress() {
        parentActivity.dismissProgress();
    }

    public void onViewReady() {
        parentActivity.onViewReady();
    }

    public String screenName;
    // Some fragments set the tracked name under this field instead
    public String title;
    /**
     * Field initialisers run in source order, so scrollListener is already set here and both names
     * refer to one listener.
     */
    public VerticalScrollListener endlessScrollListener = scrollListener;

    public abstract int getLayoutResId();

    public void onUserVisibilityChanged(boolean isVisbleToUser) {

    }

    public void initViews() {
    }

    public void initToolbar() {
        // Looks inside rootView only, so a toolbar that belongs to the host activity is not found.
        // Every alias of a missing view is null.
        toolbarLeftButton = rootView.findViewById(R.id.toolbar_btn_left);
        toolbarRightButton = rootView.findViewById(R.id.toolbar_btn_right);
        toolbarTitle = rootView.findViewById(R.id.toolbar_txt_title);
        // The fragments reach the same toolbar views under the names below.
        btnBarLeft = imvLeft = leftButton = leftIcon = toolbarLeftButton;
        btnBarRight = imvRight = rightButton = rightIcon = barRightButton = toolbarRight = toolbarRightButton;
        titleView = txtBarTitle = tvTitle = titleText = tvBarTitle = toolbarTitle;
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public TextView toolbarTitle;
    public ImageButton toolbarLeftButton;
    public ImageButton toolbarRightButton;
    public ImageButton btnBarLeft, imvLeft, leftButton, leftIcon;
    public ImageButton btnBarRight, imvRight, rightButton, rightIcon, barRightButton, toolbarRight;
    public TextView titleView, txtBarTitle, tvTitle, titleText, tvBarTitle;

    public void onDataLoaded() {

    }

    public void onDataRefresh() {

    }

    // Called by a host activity's toolbar button on the page that is showing
    public void onSubmit() {

    }

    // Called when the bottom bar tab of the screen that is showing is tapped again
    public void scrollToTop() {

    }

    @OnClick
    public void onBarLeftClick() {
        // Only opens a drawer if the host overrides toggleDrawer; in BaseActivity it does nothing.
        parentActivity.toggleDrawer();
    }

    @OnClick
    public void onBarRightClick() {
        // Same tablet and phone split as BaseActivity.onBarRightClick, run through the host
        // activity.
        BaseActivity act = parentActivity;

        boolean isTablet = act.getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            act.showFragment(ListingFragment.newInstance(false), true);
        } else {
            Intent intent = new Intent(act, ReportListingActivity.class);
            intent.putExtra("intent_select_task_from_login", false);
            act.startActivity(intent);
        }
    }
}
