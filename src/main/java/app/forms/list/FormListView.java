/*
 * Callback the forms load consumer uses to display the loaded list of forms.
 */
package app.forms.list;

import app.base.ViewModelView;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

public interface FormListView extends ViewModelView {

    void showForms(List<FormBuilderEntity> forms);
}
