/*
 * View contract that shows one staff member's details.
 */
package app.staff.details;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

public interface StaffDetailsView extends ViewModelView {

    void showStaffMember(UserEntity user);
}
