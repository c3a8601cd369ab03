/*
 * Success handler for meeting posts that reports success only when the result equals "added". A
 * null response or any other result gives showResult(false), and nothing happens without a view.
 */
package app.welrevan.post;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingPostSuccessConsumer<T> implements Consumer<BaseEntity> {

    public final MeetingPostPresenter presenter;

    public MeetingPostSuccessConsumer(MeetingPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseEntity baseEntity) {
        MeetingPostView view = presenter.view;
        if (view != null) {
            presenter.view
                    .showResult(Intrinsics.areEqual(baseEntity == null ? null : baseEntity.getResult()
                            , "added"));
        }
    }
}
