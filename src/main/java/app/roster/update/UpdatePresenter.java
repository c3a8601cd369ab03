/*
 * Holds the UpdateView that UpdateCallback reports to; adds no behaviour.
 */
package app.roster.update;

import app.base.BaseViewModel;

public final class UpdatePresenter extends BaseViewModel<UpdateView> {
}
