/*
 * Receives diaries in which DiarySelectCallback has flagged previously selected entries as
 * checked.
 */
package app.diary.select;

import au.com.dortelio.entity.DiaryEntity;

import app.base.ViewModelView;

import java.util.List;

public interface DiarySelectView extends ViewModelView {
    void showDiaries(List<DiaryEntity> diaryEntities);
}
