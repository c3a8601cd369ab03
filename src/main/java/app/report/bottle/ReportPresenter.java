/*
 * Bottle report presenter; its callbacks reach the ReportView through the inherited view field.
 */
package app.report.bottle;

import app.base.BaseViewModel;

public final class ReportPresenter extends BaseViewModel<ReportView> {}
