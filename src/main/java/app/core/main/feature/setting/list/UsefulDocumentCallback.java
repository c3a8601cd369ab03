package app.core.main.feature.setting.list;

import app.setting.list.SettingListCallback;
import app.setting.list.SettingListPresenter;

/**
 * Reply to loading the centre's useful documents: the list is shown and progress ends.
 */
public class UsefulDocumentCallback extends SettingListCallback {
    public UsefulDocumentCallback(SettingListPresenter presenter) {
        super(presenter);
    }
}
