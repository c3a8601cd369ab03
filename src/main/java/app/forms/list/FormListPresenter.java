/*
 * Empty presenter for the form list; its view field is inherited from BaseViewModel.
 */
package app.forms.list;

import app.base.BaseViewModel;

public final class FormListPresenter extends BaseViewModel<FormListView> {


}
