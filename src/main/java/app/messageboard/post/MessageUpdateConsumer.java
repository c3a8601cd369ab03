/*
 * Success handler for a message update that hides progress, then reports success only when the
 * result equals "updated", with an empty id. A null response hides progress without reporting
 * anything.
 */
package app.messageboard.post;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MessageUpdateConsumer<T> implements Consumer<BaseEntity> {

    public final MessagePostPresenter presenter;

    public MessageUpdateConsumer(MessagePostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseEntity baseEntity) {
        MessagePostView view = presenter.view;
        if (view != null) {
            presenter.view.dismissProgress();
            if (baseEntity != null) {
                boolean updateResult = Intrinsics.areEqual(baseEntity.getResult(), "updated");
                presenter.view.showResult(updateResult, "");
            }
        }
    }
}
