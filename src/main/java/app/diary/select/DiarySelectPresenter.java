/*
 * Holds the DiarySelectView that DiarySelectCallback reads and updates.
 */
package app.diary.select;

import app.base.BaseViewModel;

public class DiarySelectPresenter extends BaseViewModel<DiarySelectView> {
}
