package app.diary.assign;

import au.com.dortelio.entity.DiaryEntity;

import app.base.ViewModelView;

import java.util.List;

/**
 * Screen listing diaries. onDiaryUpdated reports success and the row position.
 */
public interface DiaryAssignView extends ViewModelView {
    void showDiaries(final List<? extends DiaryEntity> p0);

    void onDiaryUpdated(final boolean p0, final int p1);
}
