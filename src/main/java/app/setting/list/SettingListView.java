/*
 * View contract that displays a list of settings.
 */
package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.ViewModelView;

import java.util.List;

public interface SettingListView extends ViewModelView {
    void showSettings(List<SettingEntity> settings);
}
