package e.a.a.a.m1.notesave;

import app.base.BaseViewModel;

/**
 * View model for saving a note; its callbacks null-check the view before use.
 */
public final class SaveNotePresenter extends BaseViewModel<SaveNoteView> {
}
