/*
 * RxJava error consumer: any throwable it receives is reported to MessageActionCallback as an
 * unconfirmed read, onReadConfirmed(false).
 */
package app.messageview;

public final class ErrorCallback<T> implements io.reactivex.functions.Consumer {

	public ErrorCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void accept(Object t) {
		Throwable data = (Throwable)t;
		callback.onReadConfirmed(false);
	}

	public final MessageActionCallback callback;
}
