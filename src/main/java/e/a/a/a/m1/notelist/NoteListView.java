/*
 * Screen contract for the note list; receives the loaded notes to display.
 */
package e.a.a.a.m1.notelist;

import au.com.dortelio.entity.ReportEntity;

import app.base.ViewModelView;

import java.util.List;

public interface NoteListView extends ViewModelView {
    void showNotes(final List<? extends ReportEntity> notes);
}
