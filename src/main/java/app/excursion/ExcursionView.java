package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import app.base.ViewModelView;

public interface ExcursionView extends ViewModelView {
    /**
     * z is true only for "excursion_signed". str is the callback's args[1].
     */
    void setExcursionSigned(boolean z, String str);

    void showDiary(DiaryEntity diaryEntity);
}
