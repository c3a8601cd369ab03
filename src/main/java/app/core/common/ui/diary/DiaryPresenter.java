/*
 * View model with no members of its own, typed to the diary view.
 */
package app.core.common.ui.diary;

import app.base.BaseViewModel;

public class DiaryPresenter extends BaseViewModel<DiaryView> {
}
