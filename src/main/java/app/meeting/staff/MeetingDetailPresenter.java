/*
 * Presenter for the meeting detail screen, declaring nothing beyond BaseViewModel.
 */
package app.meeting.staff;

import app.base.BaseViewModel;

public final class MeetingDetailPresenter extends BaseViewModel<MeetingDetailView> {
}
