package app.messageview;

/**
 * Any error reports the read confirmation as false.
 */
public final class ErrorCallback<T> implements v.a.o.d {

	public ErrorCallback(MessageActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(Object t) {
		Throwable data = (Throwable)t;
		callback.onReadConfirmed(false);
	}

	public final MessageActionCallback callback;
}
