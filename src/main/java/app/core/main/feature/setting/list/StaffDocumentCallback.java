package app.core.main.feature.setting.list;

import app.setting.list.SettingListRefreshCallback;
import app.setting.list.SettingListPresenter;

/**
 * Reply to loading the staff documents: the list is shown and progress ends.
 */
public class StaffDocumentCallback extends SettingListRefreshCallback {
    public StaffDocumentCallback(SettingListPresenter presenter) {
        super(presenter);
    }
}
