/*
 * Receives the outcome of attendance flows: login, duty status, or failure by type.
 */
package e.a.a.j.attendance;

import au.com.dortelio.entity.UserEntity;

public interface AttendanceCallback {
    void onLoggedIn(int type, UserEntity userEntity);

    void onDutyStatus(boolean onDuty);

    void onFailure(int type);
}
