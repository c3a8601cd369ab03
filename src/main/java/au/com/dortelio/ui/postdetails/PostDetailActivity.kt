/*
 * Shows one post with its comments and lets the user comment (optionally with picked media), like
 * or delete comments, and step to linked posts. initPage reads the post id from the launching
 * intent, wires the listeners and calls reloadPost, which asks the presenter for the post. The
 * presenter answers through the view callbacks, mainly showPostWithComments, which checks whether
 * the user may see the post, shows it and hands the remaining comments to the adapter. mPostId,
 * mediaList and commentCount are shared between these callbacks, and commentCount is written back
 * to the caller through returnResult.
 */
package au.com.dortelio.ui.postdetails

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import app.post.detail.CommentAdapter
import app.post.detail.PostDetailPresenter
import app.post.detail.PostDetailView
import app.post.detail.PostResultReceiver
import app.post.action.PostActionCallback
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.MediaUtils
import app.util.Navigator
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_post_details.*

class PostDetailActivity : BaseViewModelActivity<PostDetailView, PostDetailPresenter>()
    , PostDetailView
    , OnItemClickListener, PostActionCallback {

    // Created only by showPostWithComments when shouldRefresh is false, so a refreshing call or a
    // comment delete before that first load fails on the uninitialized property.
    lateinit var mAdapter: CommentAdapter

    // Set by showPost; the delete-comment handler dereferences it with !!.
    var post: MediaEntity? = null
    // Number of comments under the post, excluding the post itself; lowered by one per deleted
    // comment, set to -1 when the post is deleted, and returned to the caller.
    private var commentCount: Int = 0

    // Media picked on the camera screen (request 108); while non-empty, sending uploads it instead
    // of posting text directly. Cleared on every showPostWithComments.
    private var mediaList = arrayListOf<MediaEntity>()
    // Starts as the id from the intent and is replaced by an arrow's tag on navigation clicks.
    lateinit var mPostId: String

    // When true, back restarts MainActivity instead of returning to the previous screen.
    private var openedFromPush: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_post_details

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)

        // All setup, including the first load, runs only when the intent carries a post id;
        // without it mPostId stays uninitialized, which postComment checks for.
        intent.getStringExtra("intent_post_media")?.let { postId ->
            this.mPostId = postId

            this.openedFromPush = intent.getBooleanExtra("intent_open_from_push", false)

            onViewReady()

            // Commenting is on unless the preference is stored as false; when off, the whole input
            // row is hidden.
            if (!CustomPreferences.getBoolean("PREF_CONFIG_COMMENTING", true)) {
                details_btn_send.visibility = View.GONE
                details_ll_input.visibility = View.GONE
                details_edt_message.visibility = View.GONE
            }

            details_recycler_view.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)

            details_edt_message.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSendButtonClick()
                }

                // Returning false leaves the editor's own handling of the action in place.
                false
            }

            post_detail_refresh.setOnRefreshListener {
                // The spinner is stopped at once; fresh data arrives later through the presenter
                // callbacks.
                post_detail_refresh.isRefreshing = false
                reloadPost()
            }

            AppUtils.setupLinearLayoutManager(this, details_recycler_view, true, false, R.drawable.divider_line)

            details_btn_send.setOnClickListener {
                onSendButtonClick()
            }

            post_detail_imv_right.setOnClickListener {
                onNavigationClick(it)
            }

            post_detail_imv_left.setOnClickListener {
                onNavigationClick(it)
            }

            details_ll_media.setOnClickListener {

                // Passing the current mediaList keeps earlier picks; the result comes back under
                // request code 108 in onActivityResult.
                Navigator.Actions.openCameraActivity(this, 108, mediaList, true, true, true)
            }

            reloadPost()
        }
    }

    private fun reloadPost() {
        // Both arrows stay hidden until the responses show them again: the right one through
        // showSavedId, the left one in showPostWithComments.
        post_detail_imv_right.visibility = View.GONE
        post_detail_imv_left.visibility = View.GONE

        presenter.loadPost(mPostId, false)
        presenter.fetchPost(mPostId)
    }


    override fun showPostWithComments(comments: MutableList<BaseEntity>?, shouldRefresh: Boolean) {

        // Inputs are reset first, so the screen starts clean after a comment is sent and the post
        // reloads.
        mediaList.clear()
        details_tv_pic.text = "0"
        details_edt_message.setText("")

        // An empty or null list means the post no longer exists, so the screen closes.
        if (comments == null || comments.isEmpty()) {
            showError(R.string.post_has_been_removed)
            finish()
            return
        }

        // Index 0 holds the post itself and the rest are comments.
        val media = comments[0] as MediaEntity
        // Parent users cannot open drafts. A private post is allowed if they wrote it, or if any
        // id in the comma-separated pref_child_ids appears in media.childrenIds; e.g. "a,b" with
        // childrenIds containing "b" grants access.
        if (AppUtils.isParentUser()) {
            if (media.isDraft) {
                showError(R.string.post_not_available)

                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.putExtra("intent_main_screen", 0)
                mainIntent.putExtra("intent_open_from_push", false)
                // Clearing the task removes this screen from the back stack, so the user lands on
                // the main screen.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mainIntent)

                return
            } else {
                var hasPermission = true

                // Check for private post
                if (media.isPrivate) {
                    val userId = media.userId
                    val myId = CustomPreferences.getString("pref_user_id", "")
                    if (userId != myId) {
                        hasPermission = false

                        val childIds = CustomPreferences.getString("pref_child_ids", "")
                        if (!childIds.isNullOrEmpty() && media.childrenIds != null && media.childrenIds.isNotEmpty()) {
                            val ids = childIds.split(",").toTypedArray()
                            ids.forEach {
                                if (media.childrenIds.contains(it)) {
                                    hasPermission = true
                                    // This only moves on to the next id and does not stop the
                                    // loop; hasPermission is only ever set to true here, so the
                                    // result is the same.
                                    return@forEach
                                }
                            }
                        }
                    }
                }

                if (!hasPermission) {
                    val mainIntent = Intent(this, MainActivity::class.java)
                    mainIntent.putExtra("intent_main_screen", 0)
                    mainIntent.putExtra("intent_open_from_push", false)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(mainIntent)

                    return
                }
            }
        } else {
            var hasPermission = true

            // For other users access is open unless staffId is set, in which case staffId must
            // contain the stored user id.
            if (media.staffId != null) {
                val staffId = media.staffId
                val myId = CustomPreferences.getString("pref_user_id", "")
                hasPermission = staffId.contains(myId)
            }

            if (!hasPermission) {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.putExtra("intent_main_screen", 0)
                mainIntent.putExtra("intent_open_from_push", false)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mainIntent)

                return
            }

        }

        showPost(media)

        var linkTo: String? = media.linkTo
        if (linkTo == null || linkTo.isEmpty()) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout; when shown, its
            // tag holds the linked post id used by onNavigationClick.
            post_detail_imv_left.visibility = View.INVISIBLE
        } else {
            post_detail_imv_left.visibility = View.VISIBLE
            post_detail_imv_left.tag = media.linkTo
        }

        // After removing the post, e.g. a list of 6 leaves 5 comments and commentCount becomes 5.
        comments.removeAt(0)
        commentCount = comments.size

        // On a refresh the existing adapter gets the new list and the caller is updated; on a
        // first load a new adapter is created.
        if (shouldRefresh) {

            mAdapter.items = comments
            mAdapter.notifyDataSetChanged()
            returnResult()
        } else {
            // Fill comments
            mAdapter = CommentAdapter(comments, this)
            details_recycler_view.adapter = mAdapter
        }
    }

    private fun showPost(media: MediaEntity) {
        post = media
        details_post_view.visibility = View.VISIBLE
        details_post_view.setMedia(this, post!!, 0, true, this)
    }

    private fun onSendButtonClick() {

        onViewReady()

        // With no media the text is posted at once with an empty media id; otherwise the upload
        // runs first and PostResultReceiver gets its result.
        if (mediaList.isEmpty()) {
            postComment("")
        } else {
            MediaUtils().startUpload(this, mediaList, PostResultReceiver(this))
        }
    }


    private fun onNavigationClick(view: View) {

        onViewReady()

        // The tag was set either to the post's linkTo or to the id from showSavedId.
        mPostId = view.tag.toString()
        reloadPost()
    }

    /**
     * Post a new comment to the current post
     */
    fun postComment(mediaId: String?) {

        val text = details_edt_message.text.toString()

        // Trimming drops leading and trailing characters up to and including space.
        val message = text.trim { it <= ' ' }
        // Nothing is sent when there is neither text nor a media id, or no post id is known; the
        // progress dialog is dismissed, ignoring any error if it is not showing.
        if ((message.isEmpty() && (mediaId == null || mediaId.isEmpty())) || !this::mPostId.isInitialized) {
            try {
                progressDialog.dismiss()
            } catch (ignored: Exception) {
            }

            return
        }

        // The field is cleared before the request, so the typed text is not kept if the request
        // fails.
        details_edt_message.setText("")

        presenter.addComment(mPostId, message, mediaId)
    }

    override fun showCommentDeleted(shouldDelete: Boolean) {
        // The comment was already taken out of the list locally; this only reports the server
        // result and updates the returned count.
        if (shouldDelete) {
            showError(R.string.cmt_post_deleted)
            commentCount--
        } else {
            showError(R.string.err_cmt_could_not_delete)
        }
        returnResult()
    }

    override fun showSavedId(id: String?) {
        // An empty id hides the right arrow; a null id throws on the !!.
        if (id!!.isEmpty()) {
            post_detail_imv_right.visibility = View.GONE
        } else {
            post_detail_imv_right.tag = id
            post_detail_imv_right.visibility = View.VISIBLE
        }
    }

    override fun onError(result: String) {
        // This reports a pin toggle: "unpinned" picks the unpinned message and any other value the
        // pinned one, then the post reloads.
        showError(if (result == "unpinned") R.string.post_unpinned else R.string.post_pinned)
        presenter.loadPost(mPostId, false)
    }

    override fun getViewModelClass(): Class<PostDetailPresenter> {
        return PostDetailPresenter::class.java
    }

    override fun onLikeUpdated(media: MediaEntity, position: Int) {
        // The header is redrawn with the updated media so its like state shows at once.
        showPost(media)
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }

    }

    override fun onMediaItemAction(view: View?, media: MediaEntity, position: Int) {
    }

    override fun onPostDeleted(media: MediaEntity, position: Int, shouldDelete: Boolean) {
        showError(if (shouldDelete) R.string.msg_post_deleted else R.string.err_post_could_not_delete)
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }

        if (shouldDelete) {
            // -1 tells the caller the post itself is gone.
            commentCount = -1
            returnResult()
            finish()
        }
    }

    override fun onItemClick(data: Any, viewClicked: View, position: Int) {
        // Every click from the adapter is assumed to carry a CommentEntity.
        val comment = data as CommentEntity
        when (viewClicked.id) {
            R.id.post_cmt_imv_like -> {

                onViewReady()

                presenter.likeComment(mPostId, comment)
            }

            R.id.item_home_btn_delete -> AppUtils.showAlertDialog(this, getString(R.string.delete),
                    getString(R.string.msg_are_you_sure_want_to_delete),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    DialogInterface.OnClickListener { _, _ ->

                        details_recycler_view.swipeHelper.close()

                        // The comment leaves the list before the server confirms;
                        // showCommentDeleted reports the outcome.
                        mAdapter.items.remove(comment)
                        mAdapter.notifyDataSetChanged()

                        presenter.deleteComment(comment.id, post!!.id)
                    },
                    null,
                    false)

            R.id.post_cmt_tv_like -> {
                // The likes dialog is built only when someone has liked the comment; each liker
                // becomes a UserEntity with a fixed "-" user type.
                if (comment.likedBy.isNullOrEmpty()) {
                    return
                }

                val userList = arrayListOf<UserEntity>()
                for (liked in comment.likedBy) {
                    userList.add(UserEntity().apply {
                        userId = liked.userId
                        username = liked.username
                        userType = "-"
                    })
                }

                Navigator.Actions.showLikesDialog(this, userList, null)
            }
        }
    }

    override fun onPollResult(result: PollResultEntity?, isVoted: Boolean) {
        if (isVoted) {
            showError(R.string.poll_voted)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarRight.visibility = View.INVISIBLE
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
    }

    override fun onBarLeftClick() {
        onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Setting the result on every pause means the caller gets the latest count however the
        // screen is left.
        returnResult()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                108 -> {
                    (data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?)?.let {
                        mediaList = it
                        details_tv_pic.text = mediaList.size.toString()
                    }
                }
            }
        }
    }

    private fun returnResult() {
        val intent = Intent(intent)
        // The count goes back under the same extra key that carried the post id in, on a copy of
        // the launching intent. The caller reads a comment count here, or -1 after the post is
        // deleted.
        intent.putExtra("intent_post_media", commentCount)
        setResult(Activity.RESULT_OK, intent)
    }


    override fun onBackPressed() {
        // A screen opened from a push may have nothing beneath it, so back starts the main screen
        // in a fresh task.
        if (openedFromPush) {

            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("intent_main_screen", 0)
            mainIntent.putExtra("intent_open_from_push", false)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(mainIntent)
        } else {
            super.onBackPressed()
        }
    }
}
