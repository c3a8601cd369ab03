package app.forms.details.click;

/**
 * On a save failure the error is dropped and only the progress indicator is dismissed.
 */
public final class FormSaveErrorConsumer<T> implements v.a.o.d {

    public final FormDetailsPresenter presenter;

    public FormSaveErrorConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(Object o) {
        final Throwable throwable = (Throwable) o;
        final FormDetailsView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
