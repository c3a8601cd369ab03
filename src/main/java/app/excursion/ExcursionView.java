package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import app.base.ViewModelView;

public interface ExcursionView extends ViewModelView {
    /**
     * isSigned is true only for "excursion_signed". signature is the callback's args[1].
     */
    void setExcursionSigned(boolean isSigned, String signature);

    void showDiary(DiaryEntity diaryEntity);
}
