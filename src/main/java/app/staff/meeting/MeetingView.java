/*
 * Screen contract that receives the loaded staff meetings, on top of the shared view-model view
 * callbacks.
 */
package app.staff.meeting;

import au.com.dortelio.entity.MeetingEntity;

import app.base.ViewModelView;

import java.util.List;

public interface MeetingView extends ViewModelView {
    void showMeetings(List<MeetingEntity> meetings);
}
