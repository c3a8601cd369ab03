/*
 * Receives the results of message network calls and applies them to the owning MessageView: like
 * counts, read confirmation, posted comments and message deletion. It reads and writes that view's
 * public fields (liked, mMedia, mAct, mView, mMessageCallback), so setMedia must have filled them
 * before any result arrives.
 */
package au.com.dortelio.ui.view.messageview

import android.view.View
import android.widget.ImageView

import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.us.R

import app.messageview.MessageActionCallback
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.getFullName

import java.util.Date

class MessageActionListener(private val messageView: MessageView) : MessageActionCallback {

    override fun onCountReceived(likes: Int) {
        // The liked flag is flipped on every reported count, before updateLikes reads it to choose
        // the filled or outline heart.
        messageView.liked = !messageView.liked
        messageView.updateLikes(likes)
    }

    override fun onReadConfirmed(success: Boolean) {
        if (success) {
            messageView.findViewById<ImageView>(R.id.view_message_imv_new).visibility =
                View.GONE
            messageView.findViewById<CustomClickTextView>(R.id.view_message_tv_read).visibility =
                View.INVISIBLE
        } else {
            messageView.mAct.showError(R.string.booking_error)
        }
    }

    override fun onCommentPosted(posted: Boolean) {
        messageView.mView.dismissProgress()
        if (posted) {
            AppUtils.hideKeyboard(messageView.mAct)
            // The new comment is built locally from the edit text, the current time and the stored
            // user id rather than from a server reply, so the text must be read before the field
            // is cleared below.
            val comment = CommentEntity().apply {
                dateAdded = BaseEntity().DateEntity(Date().time)
                staff = getFullName()
                staffId = CustomPreferences.getString("pref_user_id", "")
                this.comment =
                    messageView.findViewById<CustomEditText>(R.id.add_comment_edt_message).text.toString()
            }
            if (messageView.mMedia.messageComments == null) {
                messageView.mMedia.messageComments =
                    ArrayList()
            }
            // Clears the stored draft so a later setMedia on this entity restores an empty comment
            // field.
            messageView.mMedia.data = ""
            messageView.mMedia.messageComments.add(comment)
            messageView.findViewById<CustomEditText>(R.id.add_comment_edt_message).setText("")

            // loadComments rebuilds every row and the counter from messageComments, so adding the
            // entry first is enough.
            messageView.loadComments()

        }
    }

    override fun onMessageDeleted(deleted: Boolean) {
        messageView.mAct.dismissProgress()
        if (deleted) {
            messageView.mAct.showError(R.string.message_deleted)
            messageView.mMessageCallback.onCancel()
        }

    }

    override fun onCommentDeleted(success: Boolean) {}
}
