package app.diary.assign;

import app.base.BaseViewModel;

/**
 * Holds the diary-assign view that the diary consumers update.
 */
public final class DiaryAssignPresenter extends BaseViewModel<DiaryAssignView> {

}
