/*
 * Presenter for the settings list, offering a static comparator that orders settings by folder and
 * then by title.
 */
package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.BaseViewModel;

public class SettingListPresenter
        extends BaseViewModel<SettingListView> {

    // Orders by folder (falling back to doc type, then ""), then by title.
    public static int compareSettings(SettingEntity first, SettingEntity second) {
        // Comparing mutates the entities: a null folder is filled in permanently from a non-empty
        // doc type, or else with "". For example, a null folder with doc type "Policy" becomes
        // "Policy".
        if (first.getFolder() == null) {
            if (first.getDocType() != null && !first.getDocType().isEmpty()) {
                first.setFolder(first.getDocType());
            } else {
                first.setFolder("");
            }
        }

        if (second.getFolder() == null) {
            if (second.getDocType() != null && !second.getDocType().isEmpty()) {
                second.setFolder(second.getDocType());
            } else {
                second.setFolder("");
            }
        }

        // Uses String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha".
        int result = first.getFolder().compareTo(second.getFolder());

        if (result == 0) {
            // Titles break ties only; a null title throws NullPointerException here.
            result = first.getTitle().compareTo(second.getTitle());
        }

        return result;
    }

}
