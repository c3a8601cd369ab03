/*
 * Error handler for the attendance request that ignores the throwable. If the presenter still has
 * a view, it hides progress and reports failure with showResult(false).
 */
package app.meeting.staff;

import io.reactivex.functions.Consumer;

public final class MeetingDetailErrorConsumer<T> implements Consumer<Throwable> {

    public final MeetingDetailPresenter presenter;

    public MeetingDetailErrorConsumer(MeetingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        MeetingDetailView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }

        // The view is read and null-checked again before the second call.
        MeetingDetailView currentView = presenter.view;
        if (currentView != null) {
            currentView.showResult(false);
        }
    }
}
