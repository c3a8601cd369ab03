/*
 * Screen contract for saving a note; told whether the server recorded it.
 */
package e.a.a.a.m1.notesave;

import app.base.ViewModelView;

public interface SaveNoteView extends ViewModelView {
    void showRecorded(final boolean recorded);
}
