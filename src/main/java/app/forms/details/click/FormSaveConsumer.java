/*
 * Handles a save response: tells the view whether the form was newly created, then dismisses
 * progress.
 */
package app.forms.details.click;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class FormSaveConsumer<T> implements io.reactivex.functions.Consumer {

    public final FormDetailsPresenter presenter;

    public FormSaveConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Object o) {
        final BaseEntity entity = (BaseEntity) o;
        final FormDetailsView view = presenter.view;
        // createNew is true only when the result equals "added"; areEqual also accepts a null
        // result, giving false.
        if (view != null) view.onFormSaved(Intrinsics.areEqual(entity.getResult(), "added"));
        final FormDetailsView progressView = presenter.view;
        if (progressView != null) progressView.dismissProgress();
    }
}
