package app.sleep.report;

import app.base.BaseViewModel;

/*
    This presenter acts as a brigde, communication center between view object and model.
 */
public final class ReportPresenter extends BaseViewModel<SleepReportView> {
}
