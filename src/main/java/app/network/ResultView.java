package app.network;

import app.base.ViewModelView;

public interface ResultView extends ViewModelView {
    /**
     * Called after dismissProgress with the result from response.b.
     */
    void showResult(String str);
}
