/*
 * Contract for the users screen; showUsers receives null when loading fails.
 */
package app.report.sleep;

import app.base.ViewModelView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface UsersView extends ViewModelView {
    void showError(String errorText);

    void showUsers(List<? extends UserEntity> list);
}
