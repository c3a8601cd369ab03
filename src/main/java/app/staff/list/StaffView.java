/*
 * Screen contract that adds one method for showing a loaded staff list.
 */
package app.staff.list;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface StaffView extends ViewModelView {
    void showStaff(List<UserEntity> staffs);
}
