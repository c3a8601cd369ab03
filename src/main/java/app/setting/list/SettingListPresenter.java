package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.BaseViewModel;

public class SettingListPresenter
        extends BaseViewModel<SettingListView> {

    // Orders by folder (falling back to doc type, then ""), then by title.
    public static int compareSettings(SettingEntity p1, SettingEntity p2) {
        // A missing folder is written back to the entity, so sorting mutates the entries. For
        // example, null folder with doc type "Policy" becomes "Policy".
        if (p1.getFolder() == null) {
            if (p1.getDocType() != null && !p1.getDocType().isEmpty()) {
                p1.setFolder(p1.getDocType());
            } else {
                p1.setFolder("");
            }
        }

        if (p2.getFolder() == null) {
            if (p2.getDocType() != null && !p2.getDocType().isEmpty()) {
                p2.setFolder(p2.getDocType());
            } else {
                p2.setFolder("");
            }
        }

        // Folders are never null here.
        int result = p1.getFolder().compareTo(p2.getFolder());

        if (result == 0) {
            // Titles must be non-null when folders tie.
            result = p1.getTitle().compareTo(p2.getTitle());
        }

        return result;
    }

}
