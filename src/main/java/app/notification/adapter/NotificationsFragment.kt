/*
 * Shows the notification list in a swipe-to-refresh recycler view, loads it from the API in pages
 * of 20, and opens the post detail screen when an item is tapped. initViews wires the refresh and
 * scroll listeners and the adapter, then starts the first load through
 * onUserVisibilityChanged(false). Each request reads the centre, user and token from preferences
 * and hands the response to NotificationResponseCallback along with the presenter and the
 * refreshing flag. showNotifications either replaces the held list or appends to it, then gives it
 * to the adapter.
 */
package app.notification.adapter

import android.content.Intent
import android.view.View
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.pushnoti.PushNotificationActivity
import au.com.dortelio.us.R
import app.base.list.BaseViewModelFragment
import app.common.listener.OnItemClickListener
import app.net.service.ServiceClient
import app.util.AppUtils
import app.util.CustomPreferences
import kotlinx.android.synthetic.main.fragment_notifications.*
import java.util.ArrayList

class NotificationsFragment : BaseViewModelFragment<NotificationView, NotificationListPresenter>(), NotificationView, OnItemClickListener{

    lateinit var mAdapter: NotificationAdapter
    /**
     * This held list is shared by showNotifications and onUserVisibilityChanged, and its size sets
     * the offset of the next page.
     */
    private var notifications :ArrayList<NotificationEntity>? = null

    override fun getLayoutResId(): Int {
        screenName = "Notifications"
        return R.layout.fragment_notifications
    }

    override fun initViews() {
        setView(this@NotificationsFragment)
        // The spinner shows straight away because the first load starts at the end of initViews.
        notifications_refresh_layout.isRefreshing = true
        notifications_refresh_layout.setOnRefreshListener(this)
        notifications_recycler_view.addOnScrollListener(scrollListener)
        AppUtils.setupLinearLayoutManager(parentActivity, notifications_recycler_view, true, false, R.drawable.divider_line_primary)
        mAdapter = NotificationAdapter(this)
        notifications_recycler_view.adapter = mAdapter
        toolbar_btn_filter.setOnClickListener {
            val intent = Intent(parentActivity, PushNotificationActivity::class.java)
            startActivity(intent)
        }
        // Passing false sends offset 0, so this first request always asks for the first page.
        onUserVisibilityChanged(false)
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar_btn_right.visibility = View.VISIBLE
        toolbar_txt_title.setText(R.string.title_notifications)
        val type = CustomPreferences.getPreferences("pref_staff_type","")!!
        // Only a stored staff type of exactly "admin" shows the push button; any other value
        // leaves the button untouched here.
        if(type.equals("admin")) {
            toolbar_btn_filter.setImageResource(R.drawable.ic_action_push)
            toolbar_btn_filter.visibility = View.VISIBLE
        }

    }

    override fun getViewModelClass(): Class<NotificationListPresenter>? {
        return NotificationListPresenter::class.java
    }

    override fun showNotifications(notifications: List<NotificationEntity>?, refreshing: Boolean) {
        notifications_refresh_layout.isRefreshing = false
        // When refreshing is true, the new page is appended to the held list, but only if both
        // lists are non-null. When it is false, the held list is replaced by the incoming one,
        // which must be an ArrayList or null for the cast to pass.
        if (refreshing) {
            notifications?.let { this.notifications?.addAll(it) }
        } else {
            this.notifications = notifications as ArrayList<NotificationEntity>?
        }
        // The adapter holds the same list object, so a later append only shows after
        // notifyDataSetChanged.
        mAdapter.items = this.notifications
        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(item: Any?, v: View?, position: Int) {
        val notification = item as NotificationEntity
            val intent = Intent(parentActivity, PostDetailActivity::class.java)
            intent.putExtra("intent_post_media", notification.postId)
            startActivity(intent)
    }

    override fun onUserVisibilityChanged(refreshing: Boolean) {
        // when appending, the next page starts after the items already loaded
        var offset = 0
        if (refreshing) {
            // For example, with 20 items held, a refreshing call requests 20 more starting at
            // offset 20; with no list held, the offset stays 0.
            notifications?.let { offset = it.size }
        }
        val presenter = viewModel!!
        ServiceClient().apiService
            .getNotifications(CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", ""),
                20,
                offset)
            .enqueue(NotificationResponseCallback(presenter, refreshing))
    }

}
