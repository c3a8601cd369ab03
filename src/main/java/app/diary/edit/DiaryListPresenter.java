/*
 * Holds the DiaryListView whose view field the diary consumers read.
 */
package app.diary.edit;

import app.base.BaseViewModel;

public final class DiaryListPresenter extends BaseViewModel<DiaryListView> {}
