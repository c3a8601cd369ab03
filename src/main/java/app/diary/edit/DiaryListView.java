/*
 * Contract for the diary list screen: receives staff, or null on failure, and diary-added notices.
 */
package app.diary.edit;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface DiaryListView extends ViewModelView {
    void showStaff(List<? extends UserEntity> users);

    void onDiaryAdded();
}
