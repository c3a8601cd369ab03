package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

public final class CountCallback extends BaseCallback<BaseEntity> {

	public CountCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {
		x.o.c.h.e(call, "call");
		x.o.c.h.e(response, "response");
		BaseEntity body = response.b;
		// No callback when the body or its result is null.
		if (body != null) {
			String result = body.getResult();
			if (result != null) {
				// "3" gives 3; non-numeric text throws NumberFormatException.
				int count = Integer.parseInt(result);
				callback.onCountReceived(count);
			}
		}
	}

	public final MessageActionCallback callback;
}
