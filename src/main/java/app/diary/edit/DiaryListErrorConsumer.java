/*
 * On a failed staff load, passes null to showStaff, so DiaryListView implementations must accept
 * null there. It then dismisses progress, if the view is still attached.
 */
package app.diary.edit;

import io.reactivex.functions.Consumer;

public final class DiaryListErrorConsumer<T> implements Consumer<Throwable> {

    public final DiaryListPresenter presenter;

    public DiaryListErrorConsumer(DiaryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        DiaryListView view = this.presenter.view;
        if (view != null) {
            view.showStaff(null);
            view.dismissProgress();
        }
    }
}
