/*
 * Shows the staff message board in one of two modes: a paged, searchable list, or a single message
 * whose id comes from the launching intent. Before either mode, initPage sends parent users to the
 * main screen and, when the staff diary flag is off, to another screen. In list mode, the scroll,
 * pull-to-refresh and search handlers all go through loadMessages. loadMessages sends the stored
 * centre id, user id and token to the service, and showMessages, the view callback for a loaded
 * page, either rebuilds or extends the list. The SwipeRefreshLayout's refreshing flag also stops
 * page loads from overlapping.
 */
package au.com.dortelio.ui.messageboard.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ids.ViewIds
import app.base.callback.SleepServiceClient
import app.messageboard.list.MediaListCallback
import app.messageboard.list.MediaSingleCallback
import app.messageboard.list.MessageItemListener
import app.messageboard.list.MessageListPresenter
import app.messageboard.list.MessageListView
import app.client.core.ui.widget.search.SearchCallback
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.messageboard.add.AddMessageActivity
import au.com.dortelio.ui.report.listing.ReportListingActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.messageview.MessageView
import au.com.dortelio.ui.view.searchview.SearchView
import au.com.dortelio.us.R
import java.io.Serializable

class MessageListActivity : BaseViewModelActivity<MessageListView,
    MessageListPresenter>(), MessageListView {

    /**
     * Read from the intent in initPage; onBarLeftClick uses it to choose where back leads.
     */
    var openFromPush = false
    /**
     * Message id from the intent; a non-empty value switches the screen to single-message mode.
     */
    var programDetail = ""

    companion object {

        /**
         * Hides the keyboard only while the search field has focus, so scrolling closes the
         * keyboard only during a search.
         */
        fun hideKeyboardIfSearchFocused(activity: MessageListActivity) {
            val search = activity.findViewById<SearchView>(ViewIds.message_list_search_view)
            val editText = search.findViewById<CustomEditText>(ViewIds.search_view_edt_search)

            if (editText.isFocused) {
                AppUtils.hideKeyboard(activity)
            }
        }
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this@MessageListActivity)

        // Parent users are sent to the main screen. NEW_TASK with CLEAR_TASK drops the existing
        // task, so this activity goes without a finish call.
        if (AppUtils.isParentUser()) {
            val intent = Intent(this@MessageListActivity, MainActivity::class.java)
            intent.putExtra("intent_main_screen", 0)
            intent.putExtra("intent_open_from_push", false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }

        // When the flag is unset it reads as false. Tablets then go to MainActivity and phones to
        // ReportListingActivity, and this activity finishes.
        if (!CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false)) {
            val clazz =
                if (resources.getBoolean(R.bool.is_tablet)) MainActivity::class.java
                else ReportListingActivity::class.java

            val intent = Intent(this@MessageListActivity, clazz)
            intent.putExtra("intent_select_task_from_login", true)
            startActivity(intent)
            finish()
            return
        }
        // The cast fails when the extra is absent, so every launcher must supply it. An empty
        // string means list mode.
        programDetail = intent.getStringExtra("intent_program_detail") as String
        openFromPush = intent.getBooleanExtra("intent_open_from_push", false)

        if (programDetail.isNotEmpty()) {
            // A single message was requested by its id
            val presenter = presenter!!
            // The ready state is signalled before the request is queued.
            presenter.view!!.onViewReady()
            val service = SleepServiceClient().sleepService
            service.getMessage(
                CustomPreferences.getPrefString("pref_centre_id", ""),
                CustomPreferences.getPrefString("pref_user_id", ""),
                CustomPreferences.getPrefString("pref_user_tkn", ""),
                programDetail
            ).enqueue(MediaSingleCallback(presenter))

            // Single-message mode turns off pull-to-refresh, hides search and makes the add button
            // invisible. Because of the return, none of the list handlers below get registered.
            findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isEnabled = false
            findViewById<SearchView>(ViewIds.message_list_search_view).visibility = View.GONE
            btnBarRight!!.visibility = View.INVISIBLE
            return
        }

        findViewById<NestedScrollView>(ViewIds.message_list_nested_scroll).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY || scrollY < oldScrollY) {
                hideKeyboardIfSearchFocused(this@MessageListActivity)
            }
            // Holds the scroll content. The bottom is reached when scrollY equals content height
            // minus viewport height: with 2000 px of content and an 800 px viewport, that is
            // scrollY 1200.
            val view = v.getChildAt(0)

            // Load more messages once the list is scrolled to the bottom
            if (scrollY == view.measuredHeight - v.measuredHeight) {
                val refreshLayout =
                    this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl)

                // Refreshing acts as a lock, so while a load is in flight, reaching the bottom
                // again starts nothing.
                if (!refreshLayout.isRefreshing) {
                    val activity = this@MessageListActivity

                    activity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
                        true

                    val count =
                        activity.findViewById<LinearLayout>(ViewIds.message_list_ll_messages).childCount
                    // showMessages adds two children per message, an item and a spacer. So 10
                    // messages give 20 children, and page is 10.
                    val page = count / 2

                    // The current search text goes with the next page so the filter is kept.
                    // reload true makes showMessages append instead of clear.
                    if (activity.findViewById<SearchView>(ViewIds.message_list_search_view).searchText.isNotEmpty()) {
                        val filter = activity.findViewById<SearchView>(ViewIds.message_list_search_view).searchText
                        activity.loadMessages(filter = filter, page = page, reload = true)
                    } else {
                        activity.loadMessages(page = page, reload = true)
                    }
                }
            }
        })

        // Pull-to-refresh empties the search box and reloads page 0 without a filter.
        findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).setOnRefreshListener {
            this@MessageListActivity.findViewById<SearchView>(ViewIds.message_list_search_view).findViewById<CustomEditText>(
                ViewIds.search_view_edt_search
            ).setText("")
            loadMessages()
        }

        findViewById<SearchView>(ViewIds.message_list_search_view).setSearchHint(
            getString(R.string.search_message_hint)
        )
        findViewById<SearchView>(ViewIds.message_list_search_view).setCallback(object : SearchCallback {
            // Typing alone loads nothing; only submitting or clearing a search does.
            override fun onSearchTextChanged(filter: String) {}

            override fun onSearchCleared() {
                this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
                    true
                this@MessageListActivity.loadMessages()
            }

            override fun onSearchSubmitted(filter: String) {
                this@MessageListActivity.loadMessages(filter = filter)
                this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
                    true
                AppUtils.hideKeyboard(this@MessageListActivity)
            }
        })

        this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
            true
        loadMessages()
    }

    /**
     * Unfiltered calls send "-" as the filter. Page size is fixed at 10. The defaults (page 0,
     * reload false) replace the whole list. Refreshing is set here, so every caller shows the
     * spinner.
     */
    fun loadMessages(filter: String = "-", page: Int = 0, reload: Boolean = false) {
        this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
            true
        val presenter = presenter!!
        val service = SleepServiceClient().sleepService
        service.getMessages(
            CustomPreferences.getPrefString("pref_centre_id", ""),
            CustomPreferences.getPrefString("pref_user_id", ""),
            CustomPreferences.getPrefString("pref_user_tkn", ""),
            10, page, filter
        ).enqueue(MediaListCallback(presenter, this@MessageListActivity, reload))
    }

    /**
     * A null list closes the screen. An empty list with reload false just clears it.
     */
    override fun showMessages(list: List<MediaEntity>?, reload: Boolean) {
        if (list == null) {
            finish()
            return
        }

        this@MessageListActivity.findViewById<SwipeRefreshLayout>(ViewIds.message_list_rl).isRefreshing =
            false
        // Spacer height is 10 dp in pixels; at density 2.0 this is 20 px, and toInt below
        // truncates any fraction.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.displayMetrics)

        // Only a non-reload clears old rows; paging keeps them and appends.
        if (!reload) this@MessageListActivity.findViewById<LinearLayout>(ViewIds.message_list_ll_messages).removeAllViews()
        list.forEach {
            val item = MessageView(this@MessageListActivity)
            val view = View(this@MessageListActivity)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px.toInt())
            view.setBackgroundColor(ContextCompat.getColor(this@MessageListActivity,
                R.color.screen_bg))
            // The listener gets the message row and its spacer as a pair.
            val listener = MessageItemListener(this@MessageListActivity,
                view, item)
            item.setMedia(
                this@MessageListActivity, it, listener)
            // Each message adds its item first and then its spacer. The scroll listener's count /
            // 2 page arithmetic depends on this two-per-message order.
            this@MessageListActivity.findViewById<LinearLayout>(ViewIds.message_list_ll_messages).addView(
                item)
            this@MessageListActivity.findViewById<LinearLayout>(ViewIds.message_list_ll_messages).addView(
                view)
        }
    }

    override fun onBarLeftClick() {
        // Coming from a push with a message id opens the full list as a new activity, without
        // finishing this one. Coming from a push without an id goes to the main screen with a
        // cleared task. Otherwise the keyboard is hidden and the screen closes.
        if (openFromPush && programDetail.isNotEmpty()) {
            val intent = Intent(this@MessageListActivity, MessageListActivity::class.java)
            intent.putExtra("intent_program_detail", "")
            intent.putExtra("intent_open_from_push", openFromPush)
            startActivity(intent)
            return
        } else if (openFromPush) {
            val intent = Intent(this@MessageListActivity, MainActivity::class.java)
            intent.putExtra("intent_main_screen", 0)
            intent.putExtra("intent_open_from_push", false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }
        AppUtils.hideKeyboard(this@MessageListActivity)
        finish()
    }

    override fun onBarRightClick() {
        val intent = Intent(this@MessageListActivity, AddMessageActivity::class.java)
        // Request code 10 is paired with onActivityResult, which checks only the result code.
        intent.putExtra("intent_program_detail", null as Serializable?)
        startActivityForResult(intent, 10)
    }

    override fun onBackPressed() {
        // The system back button follows the same route as the toolbar back button.
        onBarLeftClick()
    }

    /** Looks up a view of this screen by id, for the Java listeners. */
    fun findCachedView(id: Int): View? = findViewById(id)

    override fun getLayoutId(): Int {
        // screenName is set as a side effect whenever the layout id is requested.
        screenName = "MessageListActivity"
        return R.layout.activity_message_list
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarTitle!!.setText(R.string.staff_message_board)
        btnBarLeft!!.setImageResource(R.drawable.ic_action_back)
        btnBarRight!!.setImageResource(R.drawable.ic_action_add)
    }

    override fun getViewModelClass(): Class<MessageListPresenter> {
        return MessageListPresenter::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reloads page 0 without a filter, whatever the request code.
        if (resultCode == Activity.RESULT_OK)
            loadMessages()
    }
}
