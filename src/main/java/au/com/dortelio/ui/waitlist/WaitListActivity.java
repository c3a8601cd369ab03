/*
 * An activity that shows the wait-list flow, supplying its layout and presenter class to the base
 * activity. It attaches itself as the presenter's view and then shows the first step. When a
 * submission succeeds, it shows a message and closes.
 */
package au.com.dortelio.ui.waitlist;

import android.os.Bundle;

import app.ui.waitlist.WaitListPresenter;
import app.ui.waitlist.WaitListStep1Fragment;
import app.ui.waitlist.WaitListView;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

public class WaitListActivity extends BaseViewModelActivity<WaitListView, WaitListPresenter>
        implements WaitListView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_list;
    }

    @Override
    public Class<WaitListPresenter> getViewModelClass() {
        return WaitListPresenter.class;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);

        // The activity is attached as the view before any step runs, so results can reach
        // onWaitListAdded.
        attachView(this);

        // Only add the first step on a fresh start; on restore the fragment already exists.
        if (savedInstanceState == null)
            showFragment(new WaitListStep1Fragment(), false);
    }

    @Override
    public void onWaitListAdded(boolean isSuccess) {
        if (isSuccess) {
            // The success text goes through showError, and the activity then finishes. A failed
            // add does nothing and leaves the flow open.
            showError(R.string.msg_wait_list_added);
            finish();
        }
    }
}
