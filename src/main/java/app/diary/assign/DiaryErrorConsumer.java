package app.diary.assign;

import io.reactivex.functions.Consumer;

/**
 * Consumer for call to update diary status.
 */
public final class DiaryErrorConsumer<T> implements Consumer<Throwable> {

    public final DiaryAssignPresenter presenter;
    public final int position;

    public DiaryErrorConsumer(DiaryAssignPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Throwable throwable) {
        DiaryAssignView view = this.presenter.view;
        if (view != null) {
            // The failure is reported for the submitted row.
            view.onDiaryUpdated(false, position);
            this.presenter.view.dismissProgress();
        }
    }
}
