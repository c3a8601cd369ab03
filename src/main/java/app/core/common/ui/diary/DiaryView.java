/*
 * Contract a diary screen implements so callbacks can push it the loaded entries.
 */
package app.core.common.ui.diary;

import app.base.ViewModelView;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public interface DiaryView extends ViewModelView {
    void showDiaries(List<DiaryEntity> diaries);
}
