package app.menu;

import app.base.BaseViewModel;

import au.com.dortelio.entity.DiaryEntity;

public final class MenuPresenter extends BaseViewModel<MenuView> {
    /**
     * A null presenter throws NullPointerException. Both the title and the group title get the
     * same string.
     */
    public static final DiaryEntity createDiaryEntity(MenuPresenter presenter, String str) {
        if (presenter == null) {
            throw null;
        }
        DiaryEntity diaryEntity = new DiaryEntity();
        diaryEntity.setTitle(str);
        diaryEntity.setGroupTitle(str);
        return diaryEntity;
    }
}
