/*
 * Presenter for excursion screens, whose view field the excursion callbacks and consumers read.
 */
package app.excursion;

import app.base.BaseViewModel;

public final class ExcursionPresenter extends BaseViewModel<ExcursionView> {

}
