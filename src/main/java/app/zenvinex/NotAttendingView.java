/*
 * Contract for the not-attending screen: it receives the user list, and a signal once a submission
 * succeeds.
 */
package app.zenvinex;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface NotAttendingView extends ViewModelView {
    void onSaveSuccess();

    void showAttendingUsers(List<? extends UserEntity> users);
}
