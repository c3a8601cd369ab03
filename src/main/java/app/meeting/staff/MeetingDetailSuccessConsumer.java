/*
 * Success handler for the attendance request that reports success only when the result equals
 * "updated", then hides progress. A null response counts as failure, and nothing happens when the
 * presenter has no view.
 */
package app.meeting.staff;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingDetailSuccessConsumer<T> implements Consumer<BaseEntity> {

    public final MeetingDetailPresenter presenter;

    public MeetingDetailSuccessConsumer(MeetingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseEntity baseEntity) {
        MeetingDetailView view = presenter.view;
        if (view != null) {
            view.showResult(Intrinsics.areEqual(baseEntity == null ? null : baseEntity.getResult(), "updated"));

            // Progress is hidden after the result is shown.
            presenter.view
                    .dismissProgress();
        }
    }
}
