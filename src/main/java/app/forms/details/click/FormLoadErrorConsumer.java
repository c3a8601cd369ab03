/*
 * Handles a failed form load by dismissing progress on the presenter's view, if one is attached.
 */
package app.forms.details.click;

public final class FormLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final FormDetailsPresenter presenter;

    public FormLoadErrorConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        // The view is read at call time, so a presenter with no view makes this a no-op.
        final FormDetailsView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
