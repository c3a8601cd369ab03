/*
 * Reads a count from a response whose result field is a decimal string and passes it to
 * MessageActionCallback.onCountReceived.
 */
package app.messageview;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class CountCallback extends BaseCallback<BaseEntity> {

	public CountCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		BaseEntity body = response.body();
		if (body != null) {
			String result = body.getResult();
			if (result != null) {
				// A result of "12" gives 12; a non-numeric result makes parseInt throw
				// NumberFormatException, and a null body or result skips the callback.
				int count = Integer.parseInt(result);
				callback.onCountReceived(count);
			}
		}
	}

	public final MessageActionCallback callback;
}
