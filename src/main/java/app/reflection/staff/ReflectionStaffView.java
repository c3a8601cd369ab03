/*
 * Contract for the staff reflection screen: it receives the loaded staff list to display.
 */
package app.reflection.staff;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface ReflectionStaffView extends ViewModelView {
    void showStaff(List<? extends UserEntity> staff);
}
