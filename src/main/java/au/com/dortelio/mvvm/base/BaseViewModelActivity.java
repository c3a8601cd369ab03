/*
 * Connects a BaseActivity to a BaseViewModel through a ViewModelHelper. initPage, which
 * BaseActivity.onCreate calls, attaches the view model with the intent extras. onStart asks the
 * helper to check the view, and onSaveInstanceState saves the model's state through it. onDestroy
 * clears the model's view each time but detaches the model only when the activity is finishing.
 * The many setView-style methods all do the same thing.
 */
package au.com.dortelio.mvvm.base;

import android.os.Bundle;

import app.base.BaseViewModel;
import app.base.ViewModelHelper;
import app.base.ViewModelView;

/**
 * MVVM base activity with default implementation for attaching ViewModel to the View
 * and saving ViewModel's state.
 */

public abstract class BaseViewModelActivity<T extends ViewModelView, R extends BaseViewModel<T>>
    extends BaseActivity implements ViewModelView {

    /**
     * Final and created with the activity; the alias fields all refer to this one helper.
     */
    public final ViewModelHelper<T, R> viewModelHelper = new ViewModelHelper<>();
    // Other names the screens use for the same helper
    public final ViewModelHelper<T, R> viewModelHolder = viewModelHelper, presenterHolder = viewModelHelper,
            viewModelOwner = viewModelHelper;

    public abstract Class<R> getViewModelClass();

    public R getViewModel() {
        return viewModelHelper.viewModel;
    }

    public R getPresenter() {
        return viewModelHelper.viewModel;
    }

    /**
     * Does nothing until the helper has a view model, that is, before initPage has run. Otherwise
     * it stores the view and sets viewSet.
     */
    public void setView(T view) {
        R viewModel = viewModelHelper.viewModel;
        if (viewModel != null) {
            viewModel.viewSet = true;
            viewModel.view = view;
        }
    }

    // Other names the screens use for setView
    public void attachView(T view) {
        setView(view);
    }

    public void bindView(T view) {
        setView(view);
    }

    public void bindViews(T view) {
        setView(view);
    }

    public void initViewModel(T view) {
        setView(view);
    }

    public void initActivity(T view) {
        setView(view);
    }

    public void initBase(T view) {
        setView(view);
    }

    public void overrideScreenshot(T view) {
        setView(view);
    }

    public void addFullscreenActivity(T view) {
        setView(view);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Runs from BaseActivity.onCreate after the layout and toolbar are set up. A null extras
        // bundle is passed through when the activity was started without extras.
        viewModelHelper.attach(this, savedInstanceState, getViewModelClass(), getIntent().getExtras());
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModelHelper.checkView();
    }

    @Override
    public void onStop() {
        R viewModel = viewModelHelper.viewModel;

        // Only delegates; BaseActivity.onStop clears the ViewModelStore when finishing.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        R viewModel = viewModelHelper.viewModel;
        if (viewModel != null) {
            // The view reference is cleared on every destroy so the view model never holds a
            // destroyed activity. Detach happens only when finishing, so across a rotation the
            // same view model is kept.
            viewModel.view = null;
            if (isFinishing()) {
                viewModelHelper.detach(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the view model's state is written into the same bundle the activity
        // saves.
        viewModelHelper.saveState(outState);
    }
}
