/*
 * Handles the send key on a post's text field. A non-empty field is trimmed and submitted through
 * PostView as the "other" vote. Send returns true even when validation fails, so the event is
 * consumed either way.
 */
package app.post.action

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import au.com.dortelio.ui.view.postview.PostView
import app.util.AppUtils

class PostViewEditorActionListener internal constructor(postView: PostView) : TextView.OnEditorActionListener {

    private val postView: PostView
    init {
        this.postView = postView
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (AppUtils.validateRequired(v as EditText)) {
                postView.submitVote(other = v.text.trim().toString())
            }
            true
        } else {
            false
        }
    }
}
