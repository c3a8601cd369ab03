/*
 * Handles the popup menu of a message view. The delete item asks for confirmation in a dialog and,
 * once confirmed, sends a request through MessageApi with addComment set to false, so the result
 * arrives through CommentDeleteCallback and onMessageDeleted. The edit item passes the view's
 * media to its MessageCallback.onEditMedia.
 */
package app.messageview;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.AppUtils;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.messageview.MessageView;
import au.com.dortelio.us.R;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMenuListener
	implements PopupMenu.OnMenuItemClickListener {
	public final MessageView messageView;
	public MessageMenuListener(MessageView view) {
		this.messageView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intrinsics.checkNotNullExpressionValue(item, "item");
		switch (item.getItemId()) {
			case R.id.view_message_option_delete:
				// The request is sent only from the positive listener below, so it waits for the
				// user to confirm.
				AppUtils.showAlertDialog(
					messageView.mAct,
					messageView.mAct.getString(R.string.delete),
					messageView.mAct.getString(R.string.msg_are_you_sure_want_to_delete),
					messageView.mAct.getString(R.string.ok),
					messageView.mAct.getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							messageView.mAct.onViewReady();
							MessageView current = messageView;
							MessageApi messageService = current.getMessageService();
							BaseEntity media = current.mMedia;
							if (media == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mMedia");
								throw null;
							}
							// The message text is empty because the delete path ignores it; the id
							// of the view's media selects what is deleted.
							messageService.postOrDeleteComment(media.getId(), "", false, messageView.getCallback());
						}
					},
					null,
					false);
				break;

			case R.id.view_message_option_edit:
				MessageCallback messageCallback = messageView.mMessageCallback;
				if (messageCallback == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mMessageCallback");
					throw null;
				}
				MediaEntity media = messageView.mMedia;
				if (media == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mMedia");
					throw null;
				}
				messageCallback.onEditMedia(media);
				break;
		}
		// Returns false for every item, the handled ones included, so the click is not reported as
		// consumed.
		return false;
	}
}
