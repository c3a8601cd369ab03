/*
 * Receives a loaded form list and shows only its first form on the presenter's view. It then
 * dismisses progress whether or not the list was empty.
 */
package app.forms.details.click;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

public final class FormLoadConsumer<T> implements io.reactivex.functions.Consumer {

    public final FormDetailsPresenter presenter;

    public FormLoadConsumer(FormDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(Object o) {
        final List<FormBuilderEntity> forms = (List<FormBuilderEntity>) o;
        // A null or empty list skips showForm but still reaches the dismissal below.
        final boolean isEmpty = (forms == null || forms.isEmpty());
        if (!isEmpty) {
            final FormDetailsView view = presenter.view;
            if (view != null) view.showForm(forms.get(0));
        }
        final FormDetailsView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
