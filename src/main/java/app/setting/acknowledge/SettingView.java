/*
 * View contract that shows one loaded setting and whether it was acknowledged.
 */
package app.setting.acknowledge;

import au.com.dortelio.entity.SettingEntity;

import app.base.ViewModelView;

public interface SettingView extends ViewModelView {
    void showSetting(SettingEntity entity);
    void showAcknowledged(boolean isAck);
}
