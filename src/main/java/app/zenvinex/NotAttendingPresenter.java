package app.zenvinex;

import app.base.BaseViewModel;

/**
 * Holds the view that the not-attending callbacks read; it adds no behaviour of its own.
 */
public final class NotAttendingPresenter extends BaseViewModel<NotAttendingView> {
}
