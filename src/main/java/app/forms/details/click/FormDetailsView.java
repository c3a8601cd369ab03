/*
 * Callbacks the form details consumers invoke: show a loaded form, or report a finished save.
 */
package app.forms.details.click;

import app.base.ViewModelView;

import au.com.dortelio.entity.FormBuilderEntity;

public interface FormDetailsView extends ViewModelView {

    void showForm(FormBuilderEntity form);

    void onFormSaved(boolean createNew);
}
