/*
 * Holds the settings view. SettingsCallback reads its view field and skips its work while it is
 * null.
 */
package app.settings;

import app.base.BaseViewModel;

public class SettingsPresenter extends BaseViewModel<SettingsView> {
}
