/*
 * Presenter typed on RoomReportView; every report callback reaches the screen through its view
 * field.
 */
package app.sytalio.report;

import app.base.BaseViewModel;

public final class ReportPresenter extends BaseViewModel<RoomReportView> {}
