package app.forms.details.click;

import au.com.dortelio.entity.BaseEntity;

import x.o.c.Intrinsics;

/**
 * Handles the save response for the details screen.
 */
public final class FormSaveConsumer<T> implements v.a.o.d {

    public final FormDetailsPresenter presenter;

    public FormSaveConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(Object o) {
        final BaseEntity entity = (BaseEntity) o;
        final FormDetailsView view = presenter.view;
        // createNew is true only when the result string equals exactly "added".
        if (view != null) view.onFormSaved(Intrinsics.areEqual(entity.getResult(), "added"));
        final FormDetailsView progressView = presenter.view;
        if (progressView != null) progressView.dismissProgress();
    }
}
