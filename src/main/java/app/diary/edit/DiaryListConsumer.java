/*
 * Delivers a loaded staff list to the diary list view after dismissing progress; nothing happens
 * once the view is detached.
 */
package app.diary.edit;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class DiaryListConsumer<T> implements Consumer<List<? extends UserEntity>> {
    public final DiaryListPresenter presenter;

    public DiaryListConsumer(DiaryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<? extends UserEntity> users) {
        DiaryListView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();

            view.showStaff(users);
        }
    }
}
