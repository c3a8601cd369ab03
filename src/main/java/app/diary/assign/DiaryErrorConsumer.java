package app.diary.assign;

import io.reactivex.functions.Consumer;

/**
 * Consumer for call to update diary status.
 */
public final class DiaryErrorConsumer<T> implements Consumer<Throwable> {

    public final DiaryAssignPresenter presenter;

    public DiaryErrorConsumer(DiaryAssignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        DiaryAssignView view = this.presenter.view;
        if (view != null) {
            // No row position is known here, so the failure is reported with position 0.
            view.onDiaryUpdated(false, 0);
            this.presenter.view.dismissProgress();
        }
    }
}
