/*
 * Error consumer for the note-list load: it only dismisses the attached view's progress, and the
 * throwable is not passed on anywhere.
 */
package e.a.a.a.m1.notelist;

import io.reactivex.functions.Consumer;

public final class NoteListErrorCallback<T> implements Consumer
{
    public final NoteListPresenter presenter;

    @Override
    public void accept(final Object o) {
        final Throwable throwable = (Throwable)o;
        final NoteListView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
    
    public NoteListErrorCallback(final NoteListPresenter presenter) {
        this.presenter = presenter;
    }
}
