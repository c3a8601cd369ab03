/*
 * Success consumer for a note-list load: when the presenter still has a view, it passes the
 * emitted list to showNotes and then dismisses progress. With no view attached, the result is
 * dropped.
 */
package e.a.a.a.m1.notelist;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteListCallback<T> implements Consumer
{
    public final NoteListPresenter presenter;

    @Override
    public void accept(final Object result) {
        final List notes = (List)result;
        final NoteListView view = this.presenter.view;
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(notes, "notes");
            view.showNotes(notes);
            view.dismissProgress();
        }
    }
    
    public NoteListCallback(final NoteListPresenter presenter) {
        this.presenter = presenter;
    }
}
