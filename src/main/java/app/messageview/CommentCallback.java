package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always calls onCommentPosted, even with no body, unlike the add and delete callbacks.
 */
public final class CommentCallback extends BaseCallback<BaseEntity> {

	public CommentCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {
		x.o.c.h.e(call, "call");
		x.o.c.h.e(response, "response");
		MessageActionCallback listener = callback;
		BaseEntity			  body = response.b;
		// Stays false unless the body's result is exactly "commented".
		boolean				  result = false;
		if (body != null) {
			Intrinsics.checkNotNull(body);
			if (((BaseEntity)body).getResult() != null) {
				BaseEntity body2 = response.b;
				Intrinsics.checkNotNull(body2);
				result = Intrinsics.areEqual(((BaseEntity)body2).getResult(), "commented");
			}
		}

		listener.onCommentPosted(result);
	}

	public final MessageActionCallback callback;
}
