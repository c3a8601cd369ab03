/*
 * Presenter for the bottle report screen, bound to a ReportView that its callbacks read.
 */
package e.a.a.a.report2;

import app.base.BaseViewModel;

public final class ReportPresenter extends BaseViewModel<ReportView> {
}
