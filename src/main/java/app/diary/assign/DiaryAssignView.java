/*
 * Contract for the diary assignment screen: shows diaries and gets per-row outcomes, false on
 * refusal or failure.
 */
package app.diary.assign;

import au.com.dortelio.entity.DiaryEntity;

import app.base.ViewModelView;

import java.util.List;

public interface DiaryAssignView extends ViewModelView {
    void showDiaries(final List<? extends DiaryEntity> diaries);

    void onDiaryUpdated(final boolean isComplete, final int position);
}
