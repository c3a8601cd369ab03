/*
 * Empty presenter for the result screen; its view field, read by ResultCallback, comes from
 * BaseViewModel.
 */
package app.forms.result;

import app.base.BaseViewModel;

public final class ResultPresenter extends BaseViewModel<ResultView> {


}
