package app.forms.list;

import au.com.dortelio.entity.FormBuilderEntity;

import x.o.c.Intrinsics;

import java.util.List;

/**
 * Handles the loaded form list for the list screen.
 */
public final class FormsLoadConsumer<T> implements v.a.o.d {

    public final FormListPresenter presenter;

    public FormsLoadConsumer(FormListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(Object o) {
        final List<FormBuilderEntity> forms = (List<FormBuilderEntity>) o;
        final FormListView view = presenter.view;
        // Progress is dismissed before the forms are shown. The view is re-read each time because
        // it may have detached.
        if (view != null) view.dismissProgress();
        final FormListView formView = presenter.view;
        if (formView != null) {
            Intrinsics.d(forms, "it");
            formView.showForms(forms);
        }
    }
}
