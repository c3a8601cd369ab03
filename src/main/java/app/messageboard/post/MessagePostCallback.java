/*
 * Retrofit callback for posting a message. On a response it hides progress and, when a body
 * exists, reports success only if the result equals "message_posted", always with an empty message
 * id. On failure it only hides progress.
 */
package app.messageboard.post;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class MessagePostCallback extends BaseCallback<BaseEntity> {
    public final MessagePostPresenter presenter;

    public MessagePostCallback(MessagePostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        MessagePostView view = presenter.view;
        // With no view attached, the response is dropped entirely.
        if (view == null) return;
        presenter.view.dismissProgress();
        BaseEntity body = response.body();

        // Retrofit leaves the body null for unsuccessful HTTP responses, and then no result is
        // shown after progress hides.
        if (body != null) {
            boolean success = Intrinsics.areEqual(body.getResult(), "message_posted");
            presenter.view.showResult(success, "");
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        MessagePostView view = presenter.view;
        if (view != null) {
            presenter.view.dismissProgress();
        }
    }
}
