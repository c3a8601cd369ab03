/*
 * Shows one message card: post text with tappable links, attached media, tag count, like and read
 * status, and a collapsible list of comments with swipe-to-delete. setMedia must run first because
 * it fills the lateinit fields that every other method reads; it builds the comma-joined media
 * list, derives the liked and read state from the entity, renders the comments and wires the click
 * handlers. Results of likes, read confirmation and comment posting come back through
 * MessageActionListener, which calls back into updateLikes and loadComments, while comment
 * deletion uses an inline callback. The MediaEntity is changed in place (isSelected, data,
 * messageComments), so a later setMedia with the same entity restores that state.
 */
package au.com.dortelio.ui.view.messageview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.HomeColorView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.us.R

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.gson.JsonObject

import app.base.ViewModelView
import app.base.callback.SleepServiceClient
import app.media.view.MediaItemCallback
import app.messageview.CommentSendListener
import app.messageview.CommentTextWatcher
import app.messageview.CountCallback
import app.messageview.ErrorCallback
import app.messageview.HomeColorListener
import app.messageview.MessageApi
import app.messageview.MessageActionCallback
import app.messageview.MessageCallback
import app.messageview.MessageMenuListener
import app.messageview.ReadConfirmCallback
import app.messageview.UrlClickableSpan
import app.reflection.staff.StaffAdapter
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.Navigator
import app.util.getFullName


import java.util.regex.Pattern

class MessageView : RelativeLayout, View.OnClickListener, MediaItemCallback {
    lateinit var mAct: BaseActivity
    lateinit var mView: ViewModelView
    /**
     * Used here only for deleting comments.
     */
    val messageService = MessageApi()
    /**
     * Shared by the like, read and comment-post calls; it changes this view's liked flag and
     * mMedia when their results arrive.
     */
    val callback = MessageActionListener(this)
    /**
     * Comma-separated list of the video links found in the post, followed by the entity's
     * mediaUrl; onItemClick indexes into it by position.
     */
    lateinit var mMediaUrl: String
    lateinit var mMedia: MediaEntity
    /**
     * Whether the current user appears in messageLikes; recomputed in setMedia and flipped by
     * MessageActionListener.onCountReceived.
     */
    var liked = false
    /**
     * Kept so a rebind can detach the previous watcher instead of stacking one more per setMedia
     * call.
     */
    private var commentTextWatcher: CommentTextWatcher? = null
    lateinit var mMessageCallback: MessageCallback

    constructor(context: Context) : super(context) {
        // The layout is inflated once here; setMedia can be called again to rebind the same view
        // to another entity.
        View.inflate(context, R.layout.layout_message_view, this)
        if (context.resources.getBoolean(R.bool.is_tablet)) {
            findViewById<View>(R.id.view_message_v_tablet).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMedia(act: BaseActivity, mediaEntity: MediaEntity, messageCallback: MessageCallback) {
        mAct = act
        mView = act as ViewModelView
        mMedia = mediaEntity
        this.mMessageCallback = messageCallback

        // Each match of the YouTube-link pattern in the post is trimmed and joined with commas, so
        // a post with two such links gives "a,b", and a null or empty post gives "".
        val urls =
            mMedia.post?.takeIf { it.isNotEmpty() }?.let { post ->
                Pattern.compile(
                    "(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+"
                ).matcher(post).let {
                    var url = ""
                    var splitKey = ""
                    while (it.find()) {
                        val videoUrl = it.group()
                        url += splitKey + videoUrl.trim()
                        splitKey = ","
                    }
                    url
                }
            } ?: ""

        mMediaUrl = urls
        var urlSplit = ""
        // A comma is inserted only when both parts are non-empty: links "a" plus mediaUrl "b.jpg"
        // give "a,b.jpg", while no links give just "b.jpg".
        mMediaUrl += when {
            mMediaUrl.isEmpty() -> urlSplit
            mMedia.mediaUrl.isEmpty() -> urlSplit
            else -> {
                urlSplit = ","
                urlSplit
            }
        } + mMedia.mediaUrl


        // MediaView receives the whole comma list with this view as its item callback, so taps
        // arrive in onItemClick and onItemDoubleTap.
        if (mMediaUrl.isEmpty()) findViewById<MediaView>(R.id.view_message_media).visibility =
            View.GONE
        else {
            findViewById<MediaView>(R.id.view_message_media).visibility = View.VISIBLE
            findViewById<MediaView>(R.id.view_message_media).setMedia(mAct, mMediaUrl, this)
        }

        // The tag counter shows the number of tagged staff ids and appears only when both ids and
        // names are present, since the tag dialog pairs them by index.
        if (mMedia.staffIds != null && mMedia.staffIds.isNotEmpty() &&
            mMedia.staffNames != null && mMedia.staffNames.isNotEmpty()
        ) {
            findViewById<View>(R.id.view_message_v_empty).visibility = View.GONE
            findViewById<CustomClickTextView>(R.id.view_message_tv_tag).visibility = View.VISIBLE
            findViewById<CustomClickTextView>(R.id.view_message_tv_tag).text =
                mMedia.staffIds.size.toString() + ""
        } else {
            findViewById<View>(R.id.view_message_v_empty).visibility = View.VISIBLE
            findViewById<CustomClickTextView>(R.id.view_message_tv_tag).visibility = View.GONE
        }
        val userId = CustomPreferences.getString("pref_user_id", "")
        // Reset before the scan so a reused view does not keep the previous message's like state.
        liked = false
        if (mMedia.messageLikes != null &&
            mMedia.messageLikes.isNotEmpty()
        ) {
            for (like in mMedia.messageLikes) {
                if (like.staffId == userId) {
                    liked = true
                    break
                }
            }
        }

        // Must follow the scan above, because updateLikes reads liked to pick the icon.
        updateLikes(mMedia.likes)
        findViewById<CustomClickTextView>(R.id.view_message_txt_username).text = mMedia.username
        findViewById<CustomClickTextView>(R.id.view_message_txt_time).text =
            mMedia.dateAdded?.getTimeAgo(mAct)
        AppUtils.loadAvatar(
            context,
            findViewById<CircularImageView>(R.id.view_message_imv_avatar),
            mMedia.userId, "staff", false
        )
// handling click url
        findViewById<LinearLayout>(R.id.view_message_ll_msg).removeAllViews()//clear previous view

        mMedia.post.let { post ->
            if (post.isNotEmpty()) {
                // A fresh TextView is inflated on each bind; LinkMovementMethod is needed for the
                // ClickableSpans set below to receive taps.
                val postTextView: TextView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_item_home_post, null, false) as TextView

                postTextView.movementMethod = LinkMovementMethod.getInstance()
                postTextView.setText(

                    post, TextView.BufferType.SPANNABLE
                )
                val spans: Spannable = postTextView.text as Spannable

                val spaceList = ArrayList<Int>()
                // Newlines become spaces only for finding word boundaries; each replacement is one
                // character for one, so every index still lines up with the original post that the
                // spans are set on.
                val flatText = post.replace("\n", " ")
                var spaceIndex = flatText.indexOf(' ')
                while (spaceIndex != -1) {
                    spaceList.add(spaceIndex)
                    spaceIndex = flatText.indexOf(' ', spaceIndex + 1)
                }
                val spaceIndices = spaceList.toTypedArray()

                var spanStart = 0
                var spanEnd = spaceIndices.getOrElse(0) { spans.length }
                (0..spaceIndices.size).forEach { i ->
                    val text = post.subSequence(spanStart, spanEnd).toString()

                    // Empty words from consecutive spaces are skipped, and only words starting
                    // with "http" get a UrlClickableSpan covering exactly that word.
                    if (text.isNotEmpty()) {
                        (if (text.startsWith("http")) UrlClickableSpan(
                            this,
                            text,
                            mAct
                        ) else null)?.let {
                            spans.setSpan(it, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    // Steps past the space; after the last space the end falls back to the full
                    // text length, so the final word is covered on the loop's extra pass.
                    spanStart = spanEnd + 1
                    spanEnd = spaceIndices.getOrElse(i + 1) { spans.length }
                }

                findViewById<LinearLayout>(R.id.view_message_ll_msg).addView(postTextView)

                postTextView.setOnClickListener(this)

                // no divider colour is given, so the divider is never added
                val dividerColor = ""
                if (dividerColor.isNotEmpty()) {

                    val divider = HomeColorView(mAct, dividerColor)
                    divider.setViewSet(HomeColorListener(divider))

                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    params.setMargins(2, 2, 2, 2)
                    divider.layoutParams = params

                    findViewById<LinearLayout>(R.id.view_message_ll_msg).addView(divider)
                }
            }
        }

        // isSelected records that the user collapsed the comments, so a rebind keeps them hidden;
        // alpha is reset because the fade-out in onClick leaves it at 0.
        findViewById<LinearLayout>(R.id.view_message_ll_comments).visibility =
            if (mMedia.isSelected) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.view_message_ll_comments).alpha = 1f
        val staffType = CustomPreferences.getString("pref_staff_type", "")
        // The options menu is offered only to the message author or a user whose staff type is
        // admin.
        findViewById<ImageView>(R.id.view_message_imv_options).visibility =
            if (userId == mMedia.userId || staffType == "admin") View.VISIBLE else View.GONE

        // The author always counts as having read; anyone else counts once their id appears in
        // readConfirmation. Unread messages show the new badge and the read button.
        val read =
            mMedia.userId == userId
                    || (mMedia.readConfirmation != null &&
                    mMedia.readConfirmation.any { user ->
                        user.staffId == userId
                    })

        if (read) {
            findViewById<ImageView>(R.id.view_message_imv_new).visibility = View.GONE
            findViewById<CustomClickTextView>(R.id.view_message_tv_read).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.view_message_imv_new).visibility = View.VISIBLE
            findViewById<CustomClickTextView>(R.id.view_message_tv_read).visibility = View.VISIBLE
        }

        // Also sets the comment counter, including "0" when there are none.
        loadComments()

        //set textwatcher
        commentTextWatcher?.let {
            // Detaches the watcher from the previous bind so edits are not reported twice.
            findViewById<CustomEditText>(R.id.add_comment_edt_message).removeTextChangedListener(it)
        }
        val watcher = CommentTextWatcher(this)
        commentTextWatcher = watcher
        findViewById<CustomEditText>(R.id.add_comment_edt_message)
            .addTextChangedListener(watcher)
        // Restores the draft comment stored on the entity; the new watcher is attached first, so
        // it is notified of this restored text too.
        findViewById<CustomEditText>(R.id.add_comment_edt_message).setText(mMedia.data)

        findViewById<ImageButton>(R.id.add_comment_btn_send)
            .setOnClickListener(CommentSendListener(this))

        findViewById<CustomClickTextView>(R.id.view_message_tv_tag).setOnClickListener(this)
        findViewById<CustomClickTextView>(R.id.view_message_tv_tag).setOnClickListener(this)
        findViewById<CustomClickTextView>(R.id.view_message_tv_read).setOnClickListener(this)
        findViewById<CustomImageButton>(R.id.view_message_btn_info).setOnClickListener(this)
        findViewById<CustomClickTextView>(R.id.view_message_tv_likes).setOnClickListener(this)
        findViewById<CustomClickTextView>(R.id.view_message_tv_comment).setOnClickListener(this)
        findViewById<ImageView>(R.id.view_message_imv_options).setOnClickListener(this)
    }

    /**
     * A double tap on any media item likes the message.
     */
    override fun onItemDoubleTap(item: Any?, view: View, pos: Int) = likeMessage()

    /**
     * Sends the token, user id, message id and centre id wrapped under a "message" key. Nothing
     * changes locally until the reply: CountCallback hands the count to MessageActionListener,
     * which flips liked and redraws the counter.
     */
    fun likeMessage() {
        val likeCall = JsonObject().apply {
            addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""))
            addProperty("UserId", CustomPreferences.getString("pref_user_id", ""))
            addProperty("Id", mMedia.id)
            addProperty(
                "CentreId",
                CustomPreferences.getString("pref_centre_id", "")
            )
        }
        val jsonObject = JsonObject().apply {
            add("message", likeCall)
        }

        SleepServiceClient().sleepService.postLike(jsonObject).enqueue(
            CountCallback(
                callback
            )
        )
    }

    /**
     * pos indexes the comma-split mMediaUrl, in the same order MediaView was given in setMedia.
     * PDF links open in a custom tab; anything else opens a preview of the whole list starting at
     * pos.
     */
    override fun onItemClick(item: Any?, view: View?, pos: Int) {
        mMediaUrl.split(",").let {
            when {
                it[pos].endsWith(".pdf") -> {
                    Navigator.openInCustomTab(mAct, it[pos])
                }
                else -> app.util2.AppUtils.openRemotePreview(context, mMediaUrl, pos)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadComments() {
        // The whole list is cleared and rebuilt on each call, so callers such as onCommentPosted
        // only change messageComments and call this.
        findViewById<LinearLayout>(R.id.view_message_ll_comments).removeAllViews()
        // Each comment row is inflated off the main thread and added to the container only in its
        // finish callback, so rows appear after this method has returned.
        val inflater = AsyncLayoutInflater(mAct)
        val comments = mMedia.messageComments
        if (comments != null && comments.isNotEmpty()) {
            findViewById<CustomClickTextView>(R.id.view_message_tv_comment).text =
                comments.size.toString() + ""
            comments.forEach { comment ->
                inflater.inflate(R.layout.item_message_comment,
                    findViewById(R.id.view_message_ll_comments),
                    object : AsyncLayoutInflater.OnInflateFinishedListener {
                        override fun onInflateFinished(view: View, position: Int, parent: ViewGroup?) {
                            view.findViewById<CustomClickTextView>(R.id.item_message_comment_txt_msg).text =
                                comment.comment
                            view.findViewById<CustomTextView>(R.id.item_message_comment_txt_username).text =
                                comment.staff
                            view.findViewById<CustomTextView>(R.id.item_message_comment_txt_time).text =
                                comment.dateAdded.getTimeAgo(mAct)
                            // Swiping to reveal the delete button is locked unless the stored user
                            // type is admin or the comment's staffId matches the stored user id.
                            view.findViewById<SwipeRevealLayout>(R.id.item_message_swipe_layout).setLockDrag(
                                CustomPreferences.getString("pref_user_type", "") != "admin"
                                        && comment.staffId !=
                                        CustomPreferences.getString(
                                            "pref_user_id",
                                            ""
                                        )
                            )

                            view.findViewById<CustomClickTextView>(R.id.item_message_comment_btn_delete)
                                .setOnClickListener {
                                    // Sends the message id, the comment text and the true flag to
                                    // postOrDeleteComment; of the callback methods only
                                    // onCommentDeleted does anything here.
                                    mAct.onViewReady()
                                    messageService.postOrDeleteComment(
                                        mMedia.id,
                                        comment.comment, true, object : MessageActionCallback {
                                            override fun onCountReceived(likes: Int) {}

                                            override fun onReadConfirmed(success: Boolean) {}

                                            override fun onCommentPosted(posted: Boolean) {}

                                            override fun onMessageDeleted(deleted: Boolean) {}

                                            override fun onCommentDeleted(success: Boolean) {
                                                // On success the row, the list entry and the counter
                                                // are updated together so the count matches the
                                                // list; progress is dismissed whether or not the
                                                // delete succeeded.
                                                if (success) {
                                                    findViewById<LinearLayout>(R.id.view_message_ll_comments).removeView(
                                                        view
                                                    )
                                                    mAct.showError(R.string.cmt_post_deleted)
                                                    mMedia.messageComments.remove(
                                                        comment
                                                    )
                                                    findViewById<CustomClickTextView>(
                                                        R.id.view_message_tv_comment
                                                    ).text =
                                                        mMedia.messageComments.size.toString()
                                                }

                                                mAct.dismissProgress()
                                            }
                                        })
                                }

                            AppUtils.loadAvatar(
                                mAct,
                                view.findViewById<CircularImageView>(R.id.item_message_comment_imv_avatar),
                                comment.staffId, "staff", false
                            )

                            findViewById<LinearLayout>(
                                R.id.view_message_ll_comments
                            ).addView(view)
                        }
                    })
            }
        } else findViewById<CustomClickTextView>(R.id.view_message_tv_comment).text = "0"
    }

    @SuppressLint("SetTextI18n")
    fun updateLikes(likes: Int) {
        when {
            likes > 0 -> {
                findViewById<CustomClickTextView>(R.id.view_message_tv_likes).text =
                    "%s".format(likes)
                findViewById<CustomClickTextView>(R.id.view_message_tv_likes).setCompoundDrawablesWithIntrinsicBounds(
                    if (liked) R.drawable.ic_action_liked else R.drawable.ic_action_like_border,
                    0,
                    0,
                    0
                )
                findViewById<View>(R.id.view_message_v_empty1).visibility = View.GONE
                findViewById<CustomImageButton>(R.id.view_message_btn_info).visibility =
                    View.VISIBLE
            }
            else -> {
                findViewById<View>(R.id.view_message_v_empty1).visibility = View.VISIBLE
                findViewById<CustomImageButton>(R.id.view_message_btn_info).visibility = View.GONE
                findViewById<CustomClickTextView>(R.id.view_message_tv_likes).text = ""
                findViewById<CustomClickTextView>(R.id.view_message_tv_likes)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_like, 0, 0, 0)
            }
        }
    }

    override fun onClick(view: View?) {
        // Filled only by the tag and info branches, which then pass them to showUsersDialog.
        val userIds = java.util.ArrayList<UserEntity>()
        var title = ""
        when (view?.id) {
            R.id.view_message_tv_likes -> {
               likeMessage()
            }
            R.id.view_message_tv_comment -> {
                // Collapsing fades to alpha 0 and sets GONE when the animation ends; expanding
                // makes the list visible at alpha 0 and fades in. setListener(null) drops the
                // collapse listener, which would otherwise set GONE again at the end of the
                // fade-in.
                if (findViewById<LinearLayout>(R.id.view_message_ll_comments).visibility
                    == View.VISIBLE) {

                    // Stored on the entity so setMedia keeps the list collapsed on a rebind.
                    mMedia.isSelected = true
                    findViewById<LinearLayout>(R.id.view_message_ll_comments).animate()
                        .alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                findViewById<LinearLayout>(R.id.view_message_ll_comments).visibility =
                                    View.GONE
                            }
                        })

                } else {
                    mMedia.isSelected = false
                    findViewById<LinearLayout>(R.id.view_message_ll_comments).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.view_message_ll_comments).alpha = 0f
                    findViewById<LinearLayout>(R.id.view_message_ll_comments).animate()
                        .alpha(1f)
                        .setListener(null)
                }
            }
            R.id.view_message_tv_tag -> {
                val staffIds = mMedia.staffIds
                val userNames = mMedia.staffNames
                if (staffIds != null && userNames != null) {
                    // Names are read at the same index as ids, so staffNames must be at least as
                    // long as staffIds.
                    staffIds.forEachIndexed { index, taggedId ->
                        userIds.add(
                            UserEntity().apply {
                                id = taggedId
                                name = userNames[index]
                            }
                        )
                    }
                }
                title = mAct.getString(R.string.tagged)
                showUsersDialog(title, userIds)
            }

            R.id.view_message_imv_options -> {
                val popup = PopupMenu(
                    mAct,
                    view,
                    Gravity.BOTTOM
                )
                // Menu actions are handled by MessageMenuListener, which receives this view.
                popup.setOnMenuItemClickListener(MessageMenuListener(this))
                popup.inflate(R.menu.view_message_options)
                popup.show()
            }
            R.id.view_message_btn_info -> {
                // With no likes recorded no dialog is shown.
                if (mMedia.messageLikes.isNullOrEmpty()) {
                    return
                }
                mMedia.messageLikes.forEach { like ->
                    userIds.add(
                        UserEntity().apply {
                            id = like.staffId
                            name = like.staff
                        }
                    )
                }
                title = mAct.getString(R.string.title_likes)
                showUsersDialog(title, userIds)
            }

            R.id.view_message_tv_read -> {
                // The same payload as a like plus StaffName, again under a "message" key.
                val jsonObject = JsonObject().apply {
                    add(
                        "message", JsonObject().apply {
                            addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""))
                            addProperty("UserId", CustomPreferences.getString("pref_user_id", ""))
                            addProperty("Id", mMedia.id)
                            addProperty(
                                "CentreId",
                                CustomPreferences.getString("pref_centre_id", "")
                            )

                            addProperty("StaffName", getFullName())

                        }
                    )
                }

                // The request runs on the IO scheduler and its result is delivered on the main
                // thread; both handlers wrap the shared MessageActionListener, whose
                // onReadConfirmed hides the new badge and read button on success or shows an
                // error.
                SleepServiceClient().service.confirmRead(
                    jsonObject
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ReadConfirmCallback<Any>(callback),
                        ErrorCallback<Any>(callback)
                    )
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showUsersDialog(title: String, userList: ArrayList<UserEntity>) {
        // Shows a read-only user list: the layout's own cancel and OK buttons are hidden, the
        // dialog cannot be cancelled, and its single positive button only closes it.
        val alertDialog = AlertDialog.Builder(mAct)
        val dialogView =
            LayoutInflater.from(mAct).inflate(R.layout.dialog_reflection_staffs, null)
        alertDialog.apply {
            setTitle(title)
            setCancelable(false)
            setView(dialogView)
            val closeButton =
                dialogView.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_cancel)
            closeButton.visibility = View.GONE
            val okButton =
                dialogView.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_ok)
            okButton.visibility = View.GONE
            AppUtils.setupLinearLayoutManager(
                mAct,
                dialogView.findViewById<RecyclerView>(R.id.dialog_rv_reflection_staffs),
                true,
                true,
                R.drawable.divider_line_primary
            )
            // Built with false as its last flag and the given users, so the list reflects exactly
            // the users passed in by onClick.
            dialogView.findViewById<RecyclerView>(R.id.dialog_rv_reflection_staffs).adapter =
                StaffAdapter(
                    mAct,
                    userList,
                    false
                )
            setPositiveButton(mAct.getText(R.string.ok)) { dialog, which -> }
            create().show()
        }
    }
}
