/*
 * Turns the response of a comment post into one boolean for MessageActionCallback.onCommentPosted,
 * which is true only when the body's result equals "commented".
 */
package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCallback extends BaseCallback<BaseEntity> {

	public CommentCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		MessageActionCallback listener = callback;
		BaseEntity			  body = response.body();
		// Starts false so that a missing body or a null result still reaches the listener as a
		// failed post; this callback calls the listener on every response it receives.
		boolean				  result = false;
		if (body != null) {
			Intrinsics.checkNotNull(body);
			if (body.getResult() != null) {
				BaseEntity body2 = response.body();
				Intrinsics.checkNotNull(body2);
				result = Intrinsics.areEqual(body2.getResult(), "commented");
			}
		}

		listener.onCommentPosted(result);
	}

	public final MessageActionCallback callback;
}
