/*
 * Care screen contract. The care callbacks pass null to showUsers and showInfo when a request
 * fails.
 */
package app.care;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface CareView extends ViewModelView {
    void showUsers(List<? extends UserEntity> data);
    void showInfo(InfoEntity data);
    void showAdded(boolean status);
}
