package au.com.dortelio.ui.garnoto.addgoal;

import app.base.ViewModelView;
import app.garnoto.holder.ObjectHolder;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

/**
 * Screen with only a layout and a toolbar title. It is opened from the add button in
 * GarnoToActivity.
 */
public final class AddGarnoToActivity extends BaseViewModelActivity<ViewModelView, ObjectHolder> implements ViewModelView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_child_goal;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        txtBarTitle.setText(R.string.add_child_goal);
    }

    @Override
    public Class<ObjectHolder> getViewModelClass() {
        return ObjectHolder.class;
    }
}
