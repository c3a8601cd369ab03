/*
 * Receives a Retrofit response carrying a BaseEntity and tells a MessageActionCallback, through
 * onCommentDeleted, whether the result string equals "deleted".
 */
package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CommentAddCallback extends BaseCallback<BaseEntity> {

	public CommentAddCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		// A response without a body makes no callback call at all, so the listener hears nothing
		// for an empty reply.
		if (response.body() != null) {
			MessageActionCallback listener = callback;
			BaseEntity			  body = response.body();
			Intrinsics.checkNotNull(body);
			listener.onCommentDeleted(Intrinsics.areEqual(body.getResult(), "deleted"));
		}
	}

	public final MessageActionCallback callback;
}
