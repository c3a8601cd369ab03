/*
 * Presenter for the note list, bound to a NoteListView that its callbacks read.
 */
package e.a.a.a.m1.notelist;

import app.base.BaseViewModel;

public final class NoteListPresenter extends BaseViewModel<NoteListView> {
}
