/*
 * Handles the add-diary response: when the view is attached, progress is always dismissed.
 */
package app.diary.edit;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AddDiarySuccessConsumer<T> implements Consumer<BaseEntity> {
    public final DiaryListPresenter presenter;

    public AddDiarySuccessConsumer(DiaryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseEntity baseEntity) {
        DiaryListView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
            // onDiaryAdded fires only for exactly "staffdiary_added"; any other result, or null,
            // gives no further callback.
            if (Intrinsics.areEqual(baseEntity.getResult(), "staffdiary_added")) {
                view.onDiaryAdded();
            }

        }
    }
}
