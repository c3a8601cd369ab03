package app.base.list;

import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseFragment;

import app.base.BaseViewModel;
import app.base.ViewModelHelper;
import app.base.ViewModelView;

public abstract class BaseViewModelFragment<T extends ViewModelView, M extends BaseViewModel<T>> extends BaseFragment {

    public final ViewModelHelper<T, M> viewModelHelper = new ViewModelHelper<T, M>();
    // The same helper, under the name some screens use
    public final ViewModelHelper<T, M> viewModelHolder = viewModelHelper;

    public M getViewModel() {
        return viewModelHelper.viewModel;
    }

    public M getPresenter() {
        return viewModelHelper.viewModel;
    }

    public void attachView(T view) {
        setView(view);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the saved state lets a recreated fragment get its earlier model back.
        viewModelHelper.attach(getActivity(), savedInstanceState, getViewModelClass(), getArguments());
    }

    /**
     * Detaches when the activity is finishing, or when the fragment is being removed and no state was saved since
     * attach.
     */
    @Override
    public void onDestroy() {
        // release the model unless it may still be restored from saved state
        if (viewModelHelper.viewModel != null && (getActivity().isFinishing() || isRemoving() && !viewModelHelper.stateSaved)) {
            viewModelHelper.detach(getActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        M viewModel = viewModelHelper.viewModel;
        if (viewModel != null) {
            // Drops the view reference so that the model does not keep the destroyed view.
            viewModel.view = null;
            if (getActivity() != null && getActivity().isFinishing()) {
                // release the model once the parent activity is finishing
                viewModelHelper.detach(getActivity());
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a warning if no view was ever set.
        viewModelHelper.checkView();
    }

    @Override
    public void onStop() {
        super.onStop();
        M viewModel = viewModelHelper.viewModel;
    }

    public abstract Class<M> getViewModelClass();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        viewModelHelper.saveState(outState);
    }
}
