package app.staff.details;

import app.base.BaseViewModel;

/**
 * Presenter for staff details, whose consumers deliver results through its view.
 */
public final class StaffDetailsPresenter extends BaseViewModel<StaffDetailsView> {}
