/*
 * Empty presenter for form details; its view field is inherited from BaseViewModel.
 */
package app.forms.details.click;

import app.base.BaseViewModel;

public final class FormDetailsPresenter extends BaseViewModel<FormDetailsView> {


}
