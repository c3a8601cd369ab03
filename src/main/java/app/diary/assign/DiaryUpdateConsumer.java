/*
 * Handles a successful diary-update response. If the view is still attached, it dismisses progress
 * and reports to onDiaryUpdated for the stored row.
 */
package app.diary.assign;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer for call to update diary status.
 */
public final class DiaryUpdateConsumer<T> implements Consumer<BaseEntity> {

    public final DiaryAssignPresenter presenter;
    public final int position;

    public DiaryUpdateConsumer(DiaryAssignPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(BaseEntity baseEntity) {
        DiaryAssignView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();

            // Only the exact result "staffdiary_updated" counts; any other value, null included,
            // gives false, since areEqual is null-safe.
            boolean updated = Intrinsics.areEqual(baseEntity.getResult(), "staffdiary_updated");

            this.presenter.view.onDiaryUpdated(updated, position);
        }
    }
}
