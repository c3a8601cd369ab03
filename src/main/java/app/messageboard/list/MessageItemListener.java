/*
 * Callback for one message on the message list screen. onCancel removes both the row view and its
 * MessageView from the messages container. onEditMedia opens AddMessageActivity with the message
 * in the "intent_program_detail" extra, for a result under request code 10.
 */
package app.messageboard.list;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.ids.ViewIds;
import app.messageview.MessageCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItemListener implements MessageCallback {
    public final MessageListActivity activity;
    public final View view;
    public final MessageView messageView;

    public MessageItemListener(MessageListActivity activity, View view, MessageView messageView) {
        this.activity = activity;
        this.view = view;
        this.messageView = messageView;
    }

    @Override
    public void onCancel() {
        ((LinearLayout) activity.findCachedView(ViewIds.message_list_ll_messages)).removeView(view);
        ((LinearLayout) activity.findCachedView(ViewIds.message_list_ll_messages)).removeView(messageView);
    }

    @Override
    public void onEditMedia(MediaEntity message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentActivity act = activity;
        Intrinsics.checkNotNullParameter(act, "act");
        // The message is passed as an extra, so MediaEntity must be Serializable or Parcelable for
        // this putExtra overload to compile.
        Intent intent = new Intent(act, AddMessageActivity.class);
        intent.putExtra("intent_program_detail", message);
        // The list activity gets the editor's outcome in onActivityResult with request code 10.
        act.startActivityForResult(intent, 10);
    }
}
