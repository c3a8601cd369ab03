/*
 * On a failed add-diary request, only clears progress on the list view, if still attached; no
 * error is shown.
 */
package app.diary.edit;

import io.reactivex.functions.Consumer;

public final class AddDiaryErrorConsumer<T> implements Consumer<Throwable> {

    public final DiaryListPresenter presenter;

    public AddDiaryErrorConsumer(DiaryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {
        DiaryListView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
