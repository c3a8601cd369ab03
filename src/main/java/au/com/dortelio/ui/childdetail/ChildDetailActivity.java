/*
 * Hosts one child-detail fragment in R.id.child_detail_holder, built from four intent extras, and
 * passes activity results on to whichever fragment currently sits in that holder.
 */
package au.com.dortelio.ui.childdetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.list.BaseViewModelFragment;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

public final class ChildDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_details;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // The fragment is built from the launching intent: the child-details string, which is null
        // when absent, and three flags, each false when its extra is absent.
        ChildDetailFragment childDetailFragment = ChildDetailFragment.newInstance(
                getIntent().getStringExtra("intent_child_details"),
                getIntent().getBooleanExtra("intent_open_from_push", false),
                getIntent().getBooleanExtra("intent_child_details_view_only",
                        false),
                getIntent().getBooleanExtra("bundle_child_from_left_menu",
                        false));
        // On recreation the fragment manager restores the fragment added earlier, so adding again
        // would stack a second copy in the holder; the instance built above is then simply not
        // used.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the fragment's class name, so the fragment can also be found with
        // findFragmentByTag.
        transaction.add(R.id.child_detail_holder, childDetailFragment,
                childDetailFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup is by container id, so the result reaches the fragment currently in the
        // holder; a fragment there that is not a BaseViewModelFragment fails this cast.
        BaseViewModelFragment fragment = (BaseViewModelFragment) getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
