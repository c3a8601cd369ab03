/*
 * Sends either an add-comment request or a delete request for a message, sharing one JSON body
 * built from the message id, the user keys and the centre key. The boolean chooses the endpoint
 * and the class that reports back: CommentAddCallback when adding, CommentDeleteCallback when
 * deleting.
 */
package app.messageview;

import app.base.callback.SleepServiceClient;
import app.util.JsonUtils;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class MessageApi {

	public final void postOrDeleteComment(
		String			   messageId,
		String			   message,
		boolean			   addComment,
		MessageActionCallback callback) {
		Intrinsics.checkNotNullParameter(messageId, "messageId");
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(callback, "callback");
		JsonObject json = new JsonObject();
		JsonUtils.addUserAuth(
			"pref_user_tkn",
			"",
			"CustomPreferences.getPre…s(Constants.PREF_TKN, \"\")",
			json,
			"Token",
			"pref_user_id",
			"",
			"CustomPreferences.getPre…s(Constants.PREF_UID, \"\")",
			"UserId",
			"Id",
			messageId);
		JsonObject body = JsonUtils.addCentrePrefs(
			"pref_centre_id",
			"",
			"CustomPreferences.getPre…     \"\"\n                )",
			json,
			"CentreId",
			"message",
			json);
		// Comment is put on json after addCentrePrefs has run, and only when adding; the message
		// argument is used nowhere else, so the delete branch ignores it.
		if (addComment) {
			json.addProperty("Comment", message);
			new SleepServiceClient()
				.sleepService
				.addComment(body)
				.enqueue(new CommentAddCallback(callback));
		} else
			new SleepServiceClient()
				.sleepService
				.deleteComment(body)
				.enqueue(new CommentDeleteCallback(callback));
	}
}
