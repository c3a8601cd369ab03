package app.core.main.feature.setting.list;

import app.setting.list.SettingListRetryCallback;
import app.setting.list.SettingListPresenter;

/**
 * Reply to loading the user's own documents: the list is shown and progress ends.
 */
public class MyDocumentCallback extends SettingListRetryCallback {
    public MyDocumentCallback(SettingListPresenter presenter) {
        super(presenter);
    }
}
