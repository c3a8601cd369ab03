package app.network;

import app.base.ViewModelView;

public interface ResultView extends ViewModelView {
    /**
     * Called after dismissProgress with the result from response.body().
     */
    void showResult(String result);
}
