package app.messageview;

import au.com.dortelio.entity.MediaEntity;

/**
 * Host hooks for a message view; onEditMedia receives the message's media.
 */
public abstract interface MessageCallback {

	public abstract void onCancel();

	public abstract void onEditMedia(MediaEntity media);
}
