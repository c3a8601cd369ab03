/*
 * View model with no members of its own, typed to the roster view.
 */
package app.core.common.ui.report;

import app.base.BaseViewModel;

public final class RosterPresenter extends BaseViewModel<RosterView> {
}
