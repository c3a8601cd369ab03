package app.forms.details.click;

/**
 * On a form load failure the error is dropped and only the progress indicator is dismissed.
 */
public final class FormLoadErrorConsumer<T> implements v.a.o.d {

    public final FormDetailsPresenter presenter;

    public FormLoadErrorConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(Object o) {
        final Throwable throwable = (Throwable) o;
        final FormDetailsView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
