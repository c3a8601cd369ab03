/*
 * Receives results of message actions: comment and message deletions, comment posts, a count and
 * read confirmation, each as one value.
 */
package app.messageview;

public abstract interface MessageActionCallback {

	public abstract void onCommentDeleted(boolean deleted);

	public abstract void onCommentPosted(boolean posted);

	public abstract void onCountReceived(int count);

	public abstract void onMessageDeleted(boolean deleted);

	public abstract void onReadConfirmed(boolean confirmed);
}
