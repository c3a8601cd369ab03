package app.attendance2;

import au.com.dortelio.entity.ReportEntity;

import app.base.BaseViewModel;
import app.util.JsonUtils;

public final class AttendancePresenter extends BaseViewModel<ReportView> {


    /**
     * Turns the attending flag into text; casual bookings also pass it through JsonUtils.concat with "
     * Casual".
     */
    public static final String getAttendanceLabel(AttendancePresenter presenter, ReportEntity entity) {
        String string = String.valueOf(entity.isAttending());
        return entity.isCasualBooking() ? JsonUtils.concat(string, " Casual") : string;
    }


}
