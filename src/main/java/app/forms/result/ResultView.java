package app.forms.result;

import app.base.ViewModelView;

public interface ResultView extends ViewModelView {

    /**
     * createNew is true when the save result was "added".
     */
    void onResultSaved(boolean createNew);
}
