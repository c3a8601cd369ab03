/*
 * Handles a failed form list load by dismissing progress on the presenter's view, if one is
 * attached; no error is shown.
 */
package app.forms.list;

public final class FormsLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final FormListPresenter presenter;

    public FormsLoadErrorConsumer(FormListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        final FormListView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
