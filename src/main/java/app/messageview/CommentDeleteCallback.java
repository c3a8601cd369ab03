/*
 * Reports the outcome of a delete request to MessageActionCallback.onMessageDeleted, passing true
 * only when the body's result equals "deleted"; MessageApi enqueues it for the deleteComment call.
 */
package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDeleteCallback extends BaseCallback<BaseEntity> {

	public CommentDeleteCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		// With no body the listener is not called, so the caller gets no answer in that case.
		if (response.body() != null) {
			MessageActionCallback listener = callback;
			BaseEntity			  body = response.body();
			Intrinsics.checkNotNull(body);
			listener.onMessageDeleted(Intrinsics.areEqual(body.getResult(), "deleted"));
		}
	}

	public final MessageActionCallback callback;
}
