package app.base.list;

import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseFragment;

import app.base.BaseViewModel;
import app.base.ViewModelHelper;
import app.base.ViewModelView;

public abstract class BaseViewModelFragment<T extends ViewModelView, M extends BaseViewModel<T>> extends BaseFragment {

    public final ViewModelHelper<T, M> viewModelHelper = new ViewModelHelper<T, M>();

    public M getViewModel() {
        return viewModelHelper.viewModel;
    }

    /**
     * Ignored when no model is attached. viewSet stays true after the view is later cleared.
     */
    public void setView(T view) {
        M viewModel = viewModelHelper.viewModel;
        if (viewModel != null) {
            viewModel.viewSet = true;
            viewModel.view = view;
        }
    }

    @Override
    public void V2(Bundle savedInstanceState) {
        super.V2(savedInstanceState);
        // Passing the saved state lets a recreated fragment get its earlier model back.
        viewModelHelper.attach(v0(), savedInstanceState, getViewModelClass(), j_2);
    }

    /**
     * Detaches when the activity is finishing, or when p is set and no state was saved since
     * attach.
     */
    @Override
    public void Z2() {
        // release the model unless it may still be restored from saved state
        if (viewModelHelper.viewModel != null && (v0().isFinishing() || p && !viewModelHelper.stateSaved)) {
            viewModelHelper.detach(v0());
        }
        // set in place of calling the superclass callback
        H = true;
    }

    @Override
    public void a3() {
        M viewModel = viewModelHelper.viewModel;
        if (viewModel != null) {
            // Drops the view reference so that the model does not keep the destroyed view.
            viewModel.view = null;
            if (v0() != null && v0().isFinishing()) {
                // release the model once the parent activity is finishing
                viewModelHelper.detach(v0());
            }
        }
        H = true;
    }

    @Override
    public void n3() {
        H = true;
        // Logs a warning if no view was ever set.
        viewModelHelper.checkView();
    }

    @Override
    public void o3() {
        H = true;
        M viewModel = viewModelHelper.viewModel;
    }

    public abstract Class<M> getViewModelClass();

    @Override
    public void m3(Bundle outState) {
        viewModelHelper.saveState(outState);
    }
}
