/*
 * Handles a loaded form list by dismissing progress first and then passing the whole list, empty
 * or not, to the view.
 */
package app.forms.list;

import au.com.dortelio.entity.FormBuilderEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FormsLoadConsumer<T> implements io.reactivex.functions.Consumer {

    public final FormListPresenter presenter;

    public FormsLoadConsumer(FormListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Object o) {
        final List<FormBuilderEntity> forms = (List<FormBuilderEntity>) o;
        final FormListView view = presenter.view;
        if (view != null) view.dismissProgress();
        final FormListView formView = presenter.view;
        if (formView != null) {
            // A null list throws NullPointerException here rather than reaching showForms.
            Intrinsics.checkNotNullExpressionValue(forms, "it");
            formView.showForms(forms);
        }
    }
}
