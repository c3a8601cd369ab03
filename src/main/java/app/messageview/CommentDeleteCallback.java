package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers deleteComment requests; with a null body no callback is sent.
 */
public final class CommentDeleteCallback extends BaseCallback<BaseEntity> {

	public CommentDeleteCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {
		x.o.c.h.e(call, "call");
		x.o.c.h.e(response, "response");
		if (response.b != null) {
			MessageActionCallback listener = callback;
			BaseEntity			  body = response.b;
			Intrinsics.checkNotNull(body);
			// True only when the result is exactly "deleted".
			listener.onMessageDeleted(Intrinsics.areEqual(((BaseEntity)body).getResult(), "deleted"));
		}
	}

	public final MessageActionCallback callback;
}
