package app.forms.result;

import app.base.ViewModelView;

public interface ResultView extends ViewModelView {

    /**
     * isSuccess is true when the save result was "added".
     */
    void onSubmitResult(boolean isSuccess);

    // Implemented by the hosting activity
    void hideKeyboard();
}
