package app.messageview;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ReadConfirmCallback<T> implements io.reactivex.functions.Consumer {

	public ReadConfirmCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void accept(Object t) {
		BaseEntity data = (BaseEntity)t;
		// True only for a non-null reply whose result is "read_confirmed".
		callback.onReadConfirmed(data != null && Intrinsics.areEqual(data.getResult(), "read_confirmed"));
	}

	public final MessageActionCallback callback;
}
