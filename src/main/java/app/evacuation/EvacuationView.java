/*
 * Calls the evacuation screen receives: the recorded flag, and the flattened user list with its
 * header entries.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface EvacuationView extends ViewModelView {
    void showRecordedState(boolean recorded);

    void showUsers(List<UserEntity> users);
}
