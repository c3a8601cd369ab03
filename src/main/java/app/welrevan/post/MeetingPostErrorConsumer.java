/*
 * Error handler for meeting posts that ignores the throwable and calls showResult(false) when a
 * view is attached. Progress is not touched.
 */
package app.welrevan.post;

import io.reactivex.functions.Consumer;

public final class MeetingPostErrorConsumer<T> implements Consumer<Throwable> {

    public final MeetingPostPresenter presenter;

    public MeetingPostErrorConsumer(MeetingPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        MeetingPostView view = presenter.view;
        if (view != null) {
            view.showResult(false);
        }
    }
}
