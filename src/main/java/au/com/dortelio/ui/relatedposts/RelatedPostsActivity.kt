/*
 * Shows a paged list of posts to pick one from and returns the chosen post's id to the caller.
 * initPage either shows the single post passed in the intent or starts the first request. Reaching
 * the bottom of the list asks for the next page of 20, offset by the posts already held. showPosts
 * replaces or appends results and resets the flags that gate further requests, and the right
 * toolbar button ends the activity with the chosen id.
 */
package au.com.dortelio.ui.relatedposts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.callback.SleepServiceClient
import app.common.listener.VerticalScrollListener
import app.report.media.MediaListCallback
import app.report.media.RelatedPostAdapter
import app.report.media.RelatedPostPresenter
import app.report.media.RelatedPostView
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_related_posts.*

class RelatedPostsActivity : BaseViewModelActivity<RelatedPostView,
        RelatedPostPresenter>(), RelatedPostView {

    // Posts the adapter shows. Its size is the Skip offset of the next appended page.
    private var mPosts: ArrayList<MediaEntity>? = ArrayList()

    // True while a page request is awaiting its reply.
    private var mIsLoading = false

    // False once an append returns fewer items than a full page.
    private var mHasMorePosts = true

    private lateinit var mAdapter: RelatedPostAdapter

    // Only reaching the bottom acts. The two flags keep it to one request at a time and stop it
    // after a short page.
    private val mScrollListener = object : VerticalScrollListener() {
        override fun onReachTop() {}

        override fun onReachBottom() {
            if (!mIsLoading && mHasMorePosts) {
                loadPosts(true)
            }
        }

        override fun onScrollDown() {}

        override fun onScrollUp() {}
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)

        attachView(this)

        mAdapter = RelatedPostAdapter(this)

        AppUtils.setupLinearLayoutManager(this, related_posts_recycler_view,
            true,
            false,
            R.drawable.divider_line_primary)
        related_posts_recycler_view.setAdapter(mAdapter)
        related_posts_recycler_view.addOnScrollListener(mScrollListener)

        // Show only the passed post, selected when it is the linked one
        if (intent.getBooleanExtra("intent_media_extend", false)) {
            val postId = intent.getStringExtra("intent_upload_link_to")
            val relatedPost = intent.getSerializableExtra(
                "intent_upload_related") as MediaEntity
            relatedPost.isSelected = relatedPost.id == postId
            mPosts?.add(relatedPost)
            mAdapter.items = mPosts
            mAdapter.notifyDataSetChanged()
        } else {
            loadPosts(false)
        }
    }

    private fun loadPosts(isLoadExtend: Boolean) {
        // A fresh load starts at 0. After a first page of 20 and one append of 20 the list holds
        // 40, so the next request sends Skip 40.
        val skip = if (isLoadExtend) mPosts?.size ?: 0 else 0
        mIsLoading = true
        // The same extra key carries the chosen id back in onBarRightClick; here its value is sent
        // as ChildrenIds.
        val selected = intent.getStringExtra("intent_tag_people")
        val postId = intent.getStringExtra("intent_upload_link_to")
        val relatedPost = intent.getSerializableExtra(
            "intent_upload_related") as MediaEntity?
        val presenter = viewModel as RelatedPostPresenter
        presenter.view.onViewReady()
        val posts = JsonObject().apply {
            addProperty("Skip", skip)
            addProperty("Token", CustomPreferences
                .getPrefString("pref_user_tkn", ""))
            addProperty("UserId", CustomPreferences
                .getPrefString("pref_user_id", ""))
            addProperty("ChildrenIds", selected)
            // Must match the 20 in showPosts that decides whether another page may exist.
            addProperty("Limit", 20)
            addProperty("CentreId", CustomPreferences
                .getPrefString("pref_centre_id", ""))
        }
        // The request body nests every field under a single "posts" object.
        val params = JsonObject().apply { add("posts", posts) }
        SleepServiceClient().sleepService
            .getPosts(params)
            .enqueue(MediaListCallback(presenter, relatedPost, postId, isLoadExtend))
    }

    // An append with a null list leaves the posts and mHasMorePosts unchanged. An append of 7
    // items (fewer than 20) sets mHasMorePosts false, so scrolling stops requesting.
    override fun showPosts(list: ArrayList<MediaEntity>?, isLoadExtend: Boolean) {
        mIsLoading = false
        if (isLoadExtend) {
            if (list != null) {
                mPosts?.addAll(list)
                if (list.size < 20) {
                    mHasMorePosts = false
                }
            }
        } else {
            // A fresh load replaces the whole list and allows paging again.
            mPosts = list
            mHasMorePosts = true
        }
        mAdapter.items = mPosts
        mAdapter.notifyDataSetChanged()
    }

    override fun dismissProgress() {
        // Clears the loading flag so a later scroll to the bottom can retry after a failed or
        // ended request.
        mIsLoading = false
        super.dismissProgress()
    }

    override fun getLayoutId(): Int = R.layout.activity_related_posts

    override fun getViewModelClass(): Class<RelatedPostPresenter> = RelatedPostPresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()

        toolbarTitle.setText(R.string.previous_posts)
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back)
        toolbarRightButton.setImageResource(R.drawable.ic_action_check)
    }

    override fun onBarRightClick() {
        val intent = Intent()
        // Returns an empty string when nothing is selected or the held selection has been cleared.
        val selectedId = if (mAdapter.selectedPost != null &&
            mAdapter.selectedPost!!.isSelected) mAdapter.selectedPost!!.id
        else ""
        intent.putExtra("intent_tag_people", selectedId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
