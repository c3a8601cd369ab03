/*
 * Settings screen contract that SettingsCallback fills, with null for an unsuccessful response.
 */
package app.settings;

import au.com.dortelio.entity.SettingEntity;

import app.base.ViewModelView;

import java.util.List;

public interface SettingsView extends ViewModelView {
    void showSettings(List<SettingEntity> settings);
}
