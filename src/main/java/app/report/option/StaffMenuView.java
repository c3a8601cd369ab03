/*
 * Screen contract that StaffMenuCallback feeds with the found user, then the built menu list.
 */
package app.report.option;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface StaffMenuView extends ViewModelView {
    void showUser(UserEntity user);

    void showMenu(List<SettingEntity> list);
}
