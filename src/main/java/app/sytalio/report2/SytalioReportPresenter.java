package app.sytalio.report2;

import app.base.BaseViewModel;

/**
 * Holds the SytalioReportView, and callbacks skip their work once it is null.
 */
public final class SytalioReportPresenter extends BaseViewModel<SytalioReportView> {
}
