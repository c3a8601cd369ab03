package app.base;

// View side of a BaseViewModel, implemented by the screen the model is bound to.
public interface ViewModelView {
    void showMessage(String message);
    void showError(int code);
    void onViewReady();
    void dismissProgress();

    // Other names the callers use for showing the progress
    default void showProgress() {
        onViewReady();
    }

    default void showLoading() {
        onViewReady();
    }
}
