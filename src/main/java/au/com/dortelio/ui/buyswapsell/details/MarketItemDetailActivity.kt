/*
 * Shows one market item and its comment thread, letting the user post comments and, when they own
 * the item, open it for editing. initPage reads the item id from the intent, attaches the comment
 * adapter and the pull-to-refresh listener, then asks CommentPresenter for the item and its
 * comments. Results come back through showMarket, showComments and onCommentPosted. The comments
 * list is shared state: showComments replaces it and onCommentPosted appends to it, and the
 * adapter is pointed at it each time.
 */
package au.com.dortelio.ui.buyswapsell.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.ObservableScrollView
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import au.com.dortelio.us.R
import app.ids.ViewIds
import app.market.comment.CommentListAdapter
import app.market.comment.CommentListView
import app.market.comment.CommentPresenter
import app.media.view.MediaItemCallback
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.UserNameKt

class MarketItemDetailActivity : BaseViewModelActivity<CommentListView, CommentPresenter>(), CommentListView {

    /**
     * Set only in showMarket. The edit button and media clicks read it, so using them before an
     * item has loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var mItem: MarketEntity

    /**
     * showComments swaps in the received list itself, cast and not copied, and onCommentPosted
     * adds to whichever list is current.
     */
    private var comments: ArrayList<CommentEntity> = arrayListOf()
    /**
     * Starts with no items; it gets items only once comments arrive or a post succeeds.
     */
    private val commentAdapter = CommentListAdapter(null, 1)

    override fun onCommentPosted(
        isSuccess: Boolean,
        postItem: CommentEntity?
    ) {
        // Any exception from dismissing the progress dialog is swallowed, so the rest of the
        // callback still runs.
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
        }

        // On failure the typed text stays in the box and the list is unchanged, so the user can
        // send again.
        if (isSuccess) {
            findViewById<CustomEditText>(ViewIds.market_detail_edt_message).setText("")
            // A success with no returned comment clears the box but adds no row; the comment shows
            // only after comments are reloaded.
            postItem?.let {
                comments.add(it)
                commentAdapter.items = comments
                commentAdapter.notifyDataSetChanged()
                // The scroll waits 300 ms after the adapter update, giving the list time to lay
                // out the new row before fullScroll moves to the bottom.
                Handler().postDelayed({
                    findViewById<ObservableScrollView>(ViewIds.market_detail_scroll_view).fullScroll(
                        View.FOCUS_DOWN
                    )
                }, 300)
            }
        }
    }

    override fun showMarket(item: MarketEntity?) {
        // The spinner stops for every result, including a null item.
        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).isRefreshing = false
        item ?: run {
            finish()
            return
        }
        mItem = item

        txtBarTitle.text = item.category
        // The edit button is only ever made visible here, when the owner id matches the id stored
        // under pref_user_id, so later refreshes never hide it.
        if (item.userId == CustomPreferences.getPreferences("pref_user_id", ""))
            btnBarRight.visibility = View.VISIBLE

        findViewById<CustomTextView>(ViewIds.market_detail_tv_title).text = item.title
        findViewById<CustomTextView>(ViewIds.market_detail_tv_description).text =
            item.description
        findViewById<CustomTextView>(ViewIds.market_detail_tv_price).text =
            String.format(
                "%s: %s",
                getString(R.string.price),
                item.price
            )
        // Shows the number of entries in viewed, or "0" when it is null or empty; three viewers
        // show "3".
        findViewById<CustomTextView>(ViewIds.market_detail_tv_viewed).text =
            if (item.viewed == null || item.viewed.isNullOrEmpty()) "0" else item.viewed!!.size.toString()

        // A tap opens a remote preview of all of mItem's media starting at the tapped page; double
        // taps do nothing.
        findViewById<PagerMediaView>(ViewIds.market_detail_imv).setMedia(
            item.mediaurl,
            object : MediaItemCallback {
                override fun onItemClick(link: Any?, view: View?, position: Int) {
                    app.util2.AppUtils.openRemotePreview(this@MarketItemDetailActivity, mItem.mediaurl, position)
                }

                override fun onItemDoubleTap(link: Any?, view: View, position: Int) {

                }
            })
    }

    override fun getLayoutId(): Int =
        R.layout.activity_market_item_detail

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_action_edit)
        // Kept hidden until showMarket confirms ownership; INVISIBLE still reserves its space in
        // the toolbar.
        btnBarRight.visibility = View.INVISIBLE
    }

    override fun getViewModelClass(): Class<CommentPresenter> =
        CommentPresenter::class.java

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        // MarketListingActivity puts the item id under this key; with no id the screen closes
        // before anything is loaded.
        val marketId = intent.getStringExtra("intent_curriculum_program_id")
        if (marketId.isNullOrEmpty()) {
            finish()
            return
        }

        AppUtils.setupLinearLayoutManager(
            this,
            findViewById<RecyclerView>(ViewIds.details_recycler_view),
            true,
            false,
            R.drawable.divider_line
        )
        findViewById<RecyclerView>(ViewIds.details_recycler_view).adapter = commentAdapter

        // A pull reloads both the item and its comments for the id read above.
        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).setOnRefreshListener {
            viewModel.loadMarketItem(marketId)
            viewModel.loadComments(
                marketId
            )
        }

        findViewById<ImageButton>(ViewIds.market_detail_btn_send).setOnClickListener {
            sendComment()
        }


        // The spinner shows during the first load and is cleared by showMarket; showComments does
        // not clear it.
        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).isRefreshing =
            true

        viewModel.loadMarketItem(marketId)
        viewModel.loadComments(marketId)
    }

    /**
     * A null or empty result keeps the current comments. The adapter, attached in initPage, holds
     * the same list that onCommentPosted appends to.
     */
    override fun showComments(comments: List<CommentEntity>?) {
        comments?.let {
            if (it.isEmpty()) return
            // Requires the presenter to deliver an ArrayList; any other List type throws
            // ClassCastException here.
            this.comments = it as ArrayList<CommentEntity>
            findViewById<RecyclerView>(ViewIds.details_recycler_view).adapter =
                commentAdapter
            commentAdapter.items = this.comments
            commentAdapter.notifyDataSetChanged()
        }
    }

    private fun sendComment() {
        // When validation fails, no dialog is shown and nothing is sent.
        if (AppUtils.validateRequired(findViewById<CustomEditText>(ViewIds.market_detail_edt_message))) {
            showProgressDialog()
            val text = findViewById<CustomEditText>(ViewIds.market_detail_edt_message).text.toString()

            var item = CommentEntity()
            item.comment = text
            item.user = UserNameKt.getCurrentUser()
            // The timestamp is taken from the device clock at send time.
            item.dateAdded = BaseEntity().DateEntity(System.currentTimeMillis())

            // The item's id from the intent, so a comment can be sent before the item has loaded.
            viewModel.postMarketComment(intent.getStringExtra("intent_curriculum_program_id")!!, item)
            AppUtils.hideKeyboard(this)
        }
    }

    override fun onBarRightClick() {
        val intent = Intent(this, AddSellItemActivity::class.java)
        // The whole entity goes under intent_program_detail, the same key the listing's edit path
        // uses.
        intent.putExtra("intent_program_detail", mItem)
        startActivity(intent)
    }

}
