/*
 * Handles the send button of a message view's comment box: it validates the required text field,
 * prepares the view and hides the keyboard, then builds a JSON body and posts it as a comment. The
 * body gets the media id under "Id" and passes the keys Token, UserId and Comment to
 * JsonUtils.addUserAuth, then CentreId to JsonUtils.addCentrePrefs. The reply goes to
 * CommentCallback, which reports to the view's callback through onCommentPosted.
 */
package app.messageview;

import android.view.View;

import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.ids.ViewIds;
import app.util.JsonUtils;
import app.util.AppUtils;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.messageview.MessageView;
import au.com.dortelio.ui.view.messageview.MessageActionListener;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class CommentSendListener implements View.OnClickListener {
	public final MessageView messageView;

	public CommentSendListener(MessageView view) {
		this.messageView = view;
	}

	@Override
	public final void onClick(View v) {
		CustomEditText editText =
			(CustomEditText) messageView.findViewById(
				ViewIds.add_comment_edt_message);
		// When validation fails the click ends here, before the view is touched or any request is
		// sent.
		if (!AppUtils.validateRequired(editText)) return;

		ViewModelView viewCallback = messageView.mView;
		if (viewCallback == null) {
			// mView and mMedia are late-initialised fields of MessageView; reading either before
			// it is set throws instead of sending a request.
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		}
		viewCallback.onViewReady();
		AppUtils.hideKeyboard(messageView.mAct);
		MessageView current = messageView;
		MessageApi messageService = current.getMessageService();
		BaseEntity			 media = current.mMedia;
		if (media == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mMedia");
			throw null;
		}
		String				 msgId = media.getId();
		String				 comment = JsonUtils.getTextFromView(
			(CustomEditText) messageView
				.findViewById(ViewIds.add_comment_edt_message),
			"add_comment_edt_message");
		// This listener from the view is the one that CommentCallback later notifies through
		// onCommentPosted.
		MessageActionListener callback = messageView.getCallback();
		messageService.getClass();
		Intrinsics.checkNotNullParameter(msgId, "msgId");
		Intrinsics.checkNotNullParameter(comment, "comment");
		Intrinsics.checkNotNullParameter(callback, "callback");
		JsonObject json = new JsonObject();
		json.addProperty("Id", msgId);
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
			"Comment",
			comment);
		// json is passed both as target and as last argument; the returned object, not json, is what
		// gets posted.
		JsonObject body = JsonUtils.addCentrePrefs(
			"pref_centre_id",
			"",
			"CustomPreferences.getPre…     \"\"\n                )",
			json,
			"CentreId",
			"message",
			json);
		// A new SleepServiceClient is built for each click; enqueue runs the request
		// asynchronously and returns at once.
		new SleepServiceClient()
			.sleepService
			.postComment(body)
			.enqueue(new CommentCallback(callback));
	}
}
