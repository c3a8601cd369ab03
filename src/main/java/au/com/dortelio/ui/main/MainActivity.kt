package au.com.dortelio.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.list.BaseViewModelFragment
import app.base.callback.SleepServiceClient
import app.notification.adapter.NotificationsFragment
import app.notification.presenter.NotificationFragment
import app.prompt.OverLimitCallback
import app.prompt.OverLimitPresenter
import app.prompt.OverLimitView
import app.prompt.PromptDismissListener
import app.prompt.UpdatePromptOkListener
import app.setting.SettingFragment
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import app.util.DatabaseInitTask
import app.util.NotificationCallback
import au.com.dortelio.mvvm.base.BaseFragment
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.AuthActivity
import au.com.dortelio.ui.calendar.CalendarFragment
import au.com.dortelio.ui.casualbooking.CasualBookingActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.home.HomeFragment
import au.com.dortelio.ui.menu.MenuFragment
import au.com.dortelio.ui.notattending.NotAttendingActivity
import au.com.dortelio.ui.nottagged.NotTaggedActivity
import au.com.dortelio.ui.report.listing.ListingFragment
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.searchview.SearchView
import au.com.dortelio.us.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class MainActivity : BaseViewModelActivity<OverLimitView, OverLimitPresenter>(),
                     OverLimitView, DrawerLayout.DrawerListener {

    override fun getLayoutId(): Int =
        R.layout.activity_main

    override fun getViewModelClass(): Class<OverLimitPresenter> =
        OverLimitPresenter::class.java

    private var mFilter: String? = null
    private var mTitle: String? = null
    private var selectedNavIcon: ImageView? = null

    private var menuContainer: FrameLayout? = null

    private val bottomNavClickListener = View.OnClickListener { view ->
        // Tapping the already selected tab scrolls the current screen to the top.
        if (view.isSelected) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.activity_container) as BaseViewModelFragment<*, *>?
                    ?: return@OnClickListener
            // On tablets, reselecting only scrolls for these screen types. Other screens fall
            // through to normal tab handling.
            if (!AppUtils.isTablet(this@MainActivity) || fragment is HomeFragment
                || fragment is CalendarFragment || fragment is NotificationFragment
                || fragment is NotificationsFragment || fragment is SettingFragment
            ) {
                fragment.scrollToTop()
                return@OnClickListener
            }
        }

        highlightBottomNavItem(view.id)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.activity_container) as BaseFragment?
                ?: return@OnClickListener
        val newFragment = when (view.id) {
            R.id.main_bottom_btn_calendar -> CalendarFragment()
            R.id.main_bottom_btn_clock    -> NotificationFragment()
            R.id.main_bottom_btn_setting  -> SettingFragment()
            else                          -> HomeFragment.newInstance(mFilter, mTitle)
        }
        // Selecting the tab whose screen is already showing does not replace it.
        if (fragment.javaClass == newFragment.javaClass) {
            return@OnClickListener
        }
        replaceFragment(newFragment, true)
    }

    /**
     * On tablets the menu is a panel shown or hidden by visibility rather than a drawer.
     */
    override fun toggleDrawer() {
        if (resources.getBoolean(R.bool.is_tablet)) {
            val container = menuContainer ?: return
            if (menuContainer!!.visibility == View.GONE) {
                container.visibility = View.VISIBLE
                // Reloads the menu whenever it is shown.
                resetMenuSearch()
                return
            }
            container.visibility = View.GONE
            return
        }
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
            return
        }
        drawerLayout.openDrawer(Gravity.START)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        // An empty user type is treated as an unconfigured session. The stored user and centre
        // config are cleared, the login screen is opened, and the return skips all the setup
        // below.
        if (CustomPreferences.getString("pref_user_type", "") == "") {
            showError(R.string.msg_config_load_fails)
            val disposable = io.reactivex.Single.fromCallable<Any>(DatabaseInitTask<Any>(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            CompositeDisposable().add(disposable)
            AppUtils.saveUser(null)
            startActivity(Intent(this, AuthActivity::class.java))
            CentreConfig.saveConfig(null)
            finish()
            return
        }
        val ids = ArrayList<Any?>()
        ids.clear()
        ids.addAll(listOf("22B93563D647BC113063161BC970EE8A"))
        highlightBottomNavItem(R.id.main_bottom_btn_home)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.addDrawerListener(this)
        findViewById<ImageButton>(R.id.main_bottom_btn_home)
            .setOnClickListener(bottomNavClickListener)
        findViewById<ImageButton>(R.id.main_bottom_btn_calendar)
            .setOnClickListener(bottomNavClickListener)
        findViewById<ImageButton>(R.id.main_bottom_btn_calendar)
            .setOnClickListener(bottomNavClickListener)
        findViewById<ImageButton>(R.id.main_bottom_btn_clock)
            .setOnClickListener(bottomNavClickListener)
        findViewById<ImageButton>(R.id.main_bottom_btn_setting)
            .setOnClickListener(bottomNavClickListener)
        findViewById<ImageButton>(R.id.main_bottom_btn_center)
            .setOnClickListener(PopupClickListener(0, this))
        findViewById<View>(R.id.main_btn_center)
            .setOnClickListener(PopupClickListener(1, this))

        // Offers an update when the configured version is newer and the last prompt is at least 48 hours old.
        (try {
            packageManager.getPackageInfo(this.packageName, 0)
                .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }).let { versionOld ->
            val versionInfo = CustomPreferences.getString("PREF_CONFIG_APP_VER", "")
            val versionNew = try {
                Integer.parseInt(versionInfo)
            } catch (e: Exception) {
                0
            }
            if (versionNew > versionOld) {
                // A never-stored prompt time of 0 makes the difference huge, so the first eligible
                // launch always prompts.
                val promptDate =
                    CustomPreferences.preferences?.getLong("pref_update_prompt_time", 0L) ?: 0L
                val currentDate = Date()
                val diff = (currentDate.time - promptDate)
                val hours =
                    (diff / (60 * 60 * 1000)).toInt()
                if (hours >= 48) {
                    AppUtils.showAlertDialog(this,
                        getString(R.string.app_name),
                        getString(R.string.msg_update_prompt),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        UpdatePromptOkListener(this),
                        PromptDismissListener.instance,
                        true)
                }
            }
        }
        if (resources.getBoolean(R.bool.is_tablet)) {
            menuContainer = findViewById(R.id.main_fm_menu)
        }
        // This runs only on first creation. After recreation the fragment manager restores the
        // screens and these intent extras are not read again.
        if (savedInstanceState == null) {
            mFilter = intent.getStringExtra("intent_timeline_filter")
            if (intent.getBooleanExtra("intent_select_task_from_login", false)) {
                replaceFragment(ListingFragment.newInstance(true), false)
            } else {
                // Screen 2 opens the calendar and 1 opens settings. Anything else opens child
                // detail when details are given, otherwise Home.
                when (intent.getIntExtra("intent_main_screen", 0)) {
                    2    -> {
                        replaceFragment(CalendarFragment(), false)
                        highlightBottomNavItem(R.id.main_bottom_btn_calendar)
                    }
                    1    -> {
                        replaceFragment(SettingFragment(), false)
                        highlightBottomNavItem(R.id.main_bottom_btn_setting)
                    }
                    else -> {
                        val selectedChildDetails =
                            intent.getStringExtra("intent_child_details")
                        if (selectedChildDetails != null && selectedChildDetails.isNotEmpty()) {
                            replaceFragment(ChildDetailFragment.newInstance(selectedChildDetails,
                                true,
                                false,
                                false), false)
                        } else {
                            mTitle = intent.getStringExtra("intent_timeline_title")
                            replaceFragment(HomeFragment.newInstance(mFilter, mTitle),
                                false)
                        }
                    }
                }
            }
            app.util2.AppUtils.fetchPage(0, NotificationCallback(this))
            // The menu fragment is added only once, in the side container (the drawer on phones).
            val transaction = supportFragmentManager
                .beginTransaction()
            transaction.add(R.id.main_fm_menu, MenuFragment(), "")
            transaction.commit()

            if (CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false)) {
                (findViewById<LinearLayout>(R.id.main_ll_center)).visibility =
                    View.VISIBLE
                (findViewById<ImageView>(R.id.main_btn_center)).apply {
                    val logo = CentreConfig.getLogo()
                    // An empty logo is passed as "-" so the loader never receives an empty path.
                    AppUtils.loadImageWithOptions(this@MainActivity,
                        this,
                        if (logo.isEmpty()) "-" else logo,
                        null)
                }

            } else {
                (findViewById<LinearLayout>(R.id.main_ll_center)).visibility =
                    View.GONE
            }
        }
        // Keeps the bottom bar highlight in step with back navigation.
        supportFragmentManager.addOnBackStackChangedListener {
            onFragmentStackChanged()
        }
    }

    override fun onOverLimitResult(overLimit: Boolean, position: Int) {
        // Over the limit, a message is shown and upload is not opened.
        if (overLimit) {
            AppUtils.showMessage(this, getString(R.string.post_over_limit))
            return
        }
        startActivity(Intent(this, UploadActivity::class.java))
    }

    private fun onFragmentStackChanged() {
        updateBottomNavSelection()
    }

    /**
     * Reloads the menu only when its search box is empty, so an active search is not discarded.
     * The menu fragment's view must already exist.
     */
    private fun resetMenuSearch() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_fm_menu) as MenuFragment? ?: return
        val currentSearch = fragment.view!!
            .findViewById<SearchView>(R.id.menu_search_view)
            .searchText
        if (currentSearch.isEmpty()) {
            fragment.onUserVisibilityChanged(false)
        }
    }

    /**
     * When the popup is showing it is closed; otherwise it is built and opened.
     */
    private fun togglePopup(activity: MainActivity) {
        if ((activity.findViewById<RelativeLayout>(R.id.main_rl_popup)).visibility ==
            View.VISIBLE
        ) {
            setPopupVisible(true)
            return
        }
        setPopupVisible(false)
    }

    inner class PopupItem(val labelResId: Int, val iconResId: Int)

    /**
     * The flag refers to the centre buttons: true shows them and hides the popup, false hides them
     * and builds and shows the popup.
     */
    private fun setPopupVisible(visible: Boolean) {
        if (visible) {
            (findViewById<View>(R.id.main_btn_center)).visibility = View.VISIBLE
            (findViewById<ImageButton>(R.id.main_bottom_btn_center)).visibility =
                View.VISIBLE
            (findViewById<RelativeLayout>(R.id.main_rl_popup)).visibility =
                View.GONE
            return
        }

        (findViewById<View>(R.id.main_btn_center)).visibility = View.GONE
        (findViewById<ImageButton>(R.id.main_bottom_btn_center))
            .apply {
                visibility = View.INVISIBLE
                // The arc is centred on the middle of the centre button, a third of the way down
                // the bottom bar.
                val startX = x + (width shr 1)
                val startY = this@MainActivity.findViewById<View>(R.id.main_ll_bottom)
                    .run { y + (height / 3) }
                val itemList = mutableListOf<PopupItem>().apply {
                    // The close item is always first, so it sits at angle 0.
                    add(PopupItem(0, R.drawable.ic_action_close))
                    add(PopupItem(R.string.main_popup_create_post,
                        R.drawable.ic_popup_text))
                    if (AppUtils.isParentUser()) {
                        if (CustomPreferences.getBoolean("PREF_CONFIG_MISS_ATTENDANCE",
                                false)) {
                            add(PopupItem(R.string.main_popup_not_attending,
                                R.drawable.ic_popup_missing))
                        }
                        if (CustomPreferences.getBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS",
                                false)) {
                            add(PopupItem(R.string.main_popup_casual_bookings,
                                R.drawable.ic_popup_booking))
                        }
                        if (CustomPreferences.getBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER",
                                false)) {
                            val popupItem = PopupItem(R.string.main_popup_hand_over_form,
                                R.drawable.ic_popup_handover)
                            add(popupItem)
                        }
                    } else {
                        add(PopupItem(R.string.not_tagged, R.drawable.ic_popup_not_tag))
                    }
                }

                (this@MainActivity.findViewById<RelativeLayout>(R.id.main_rl_popup)).removeAllViews()
                val inflater = LayoutInflater.from(this@MainActivity)
                this@MainActivity.findViewById<View>(R.id.main_ll_bottom).run {
                    // Half the bottom bar width is the arc radius, and the shadow circle is 2 *
                    // radius square, which is the bar width rounded down to an even number.
                    val width = width shr 1
                    // Fewer than 4 items are spaced 29 degrees apart; with 4 or more the 87 degree
                    // arc is shared out, so the last item always lands at 87 degrees. For example,
                    // 5 items give 87 / 4 = 21.75 degrees per step.
                    val divider = if (itemList.size < 4) 29.0f else 87f / (itemList.size - 1)
                    val layoutParams = RelativeLayout.LayoutParams(width shl 1,
                        width shl 1)
                    val centerImageView = ImageButton(this@MainActivity)
                        .apply {
                            this.layoutParams = layoutParams
                            setBackgroundResource(R.drawable.main_shadow_circle)
                            x = startX
                            y = startY - width
                        }
                    (this@MainActivity.findViewById<RelativeLayout>(R.id.main_rl_popup)).addView(centerImageView)
                    // Items are placed on an arc around the centre button.
                    for (i in 0..itemList.lastIndex) {
                        val layout = inflater.inflate(R.layout.layout_main_popup_button, null) as LinearLayout
                        val label = layout.findViewById<TextView>(R.id.main_popup_tv)
                        val button = layout.findViewById<ImageButton>(R.id.main_popup_imv)
                        val item = itemList[i]
                        button.setImageResource(item.iconResId)
                        // The close item has label 0; its label is made invisible rather than
                        // gone, so the layout keeps its size.
                        if (item.labelResId > 0) {
                            label.setText(item.labelResId)
                        } else {
                            label.visibility = View.INVISIBLE
                        }
                        // Items after the fourth are stacked vertically and end-aligned. Their y
                        // puts the bottom of the layout at the button's centre instead of centring
                        // it vertically.
                        if (i > 3) {
                            layout.gravity = Gravity.END
                            layout.orientation = LinearLayout.VERTICAL
                        }
                        // Measuring with unspecified specs fills measuredWidth/measuredHeight
                        // before any layout pass, and the position maths below needs them.
                        layout.measure(0, 0)
                        // The angle is in degrees (i times divider) converted to radians. With
                        // three items and the fixed 29 degree step the items sit at 0, 29 and 58
                        // degrees; 58 degrees becomes about 1.012 rad.
                        val angle = i * divider / 180 * Math.PI
                        val x = (startX - width * Math.cos(angle) - layout.measuredWidth
                        + (button.measuredWidth shr 1))
                        val y = if (i > 3) {
                            (startY - width * Math.sin(angle) - layout.measuredHeight +
                            (button.measuredHeight shr 1))
                        } else {
                            (startY - width * Math.sin(angle) - (layout.measuredHeight shr 1))
                        }
                        // Adding width back gives startX + width * (1 - cos(angle)) -
                        // measuredWidth + half the button width. At 0 degrees the radius terms
                        // cancel, and the item moves right as the angle grows.
                        layout.x = x.toFloat() + width
                        layout.y = y.toFloat()
                        with(button) {
                            // The icon resource id is the only thing the click handler sees, so
                            // every item must use a distinct icon for dispatch to work.
                            tag = item.iconResId
                            setOnClickListener(PopupItemClickListener(this@MainActivity))
                        }
                        (this@MainActivity.findViewById<RelativeLayout>(R.id.main_rl_popup)).addView(layout)
                    }
                }

                (this@MainActivity.findViewById<RelativeLayout>(R.id.main_rl_popup)).visibility =
                    View.VISIBLE
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to whichever screen is currently in the main container, if any.
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_container) as BaseViewModelFragment<*, *>?
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded only when every permission is granted; any denial returns early.
        // An empty result forwards nothing.
        if (grantResults.isNotEmpty()) {
            val amount = grantResults.size
            var index = 0
            while (index < amount) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                index++
            }
            val fragment = supportFragmentManager.findFragmentById(R.id.activity_container) as BaseViewModelFragment<*, *>?
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Order matters: an open popup is closed first, then the phone drawer, and only then does the
     * current screen decide.
     */
    override fun onBackPressed() {
        if (findViewById<RelativeLayout>(R.id.main_rl_popup).visibility ==
            View.VISIBLE
        ) {
            setPopupVisible(true)
            return
        }
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // On tablets the menu is a side panel, so back never closes it here.
        if (drawerLayout.isDrawerOpen(Gravity.START) &&
            !resources.getBoolean(R.bool.is_tablet)
        ) {
            drawerLayout.closeDrawer(Gravity.START)
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.activity_container) as BaseViewModelFragment<*, *>?
        if (fragment is HomeFragment) {
            // Home is the root screen, so back from it leaves the activity. The other tab screens
            // return to Home instead of popping.
            finish()
        } else if (fragment is NotificationFragment || fragment is NotificationsFragment || fragment is ChildDetailFragment || fragment is CalendarFragment) {
            replaceFragment(HomeFragment.newInstance(mFilter, mTitle), true)
        } else {
            super.onBackPressed()
        }
    }

    private fun updateBottomNavSelection() {
        val view =
            supportFragmentManager.findFragmentById(R.id.activity_container) as BaseViewModelFragment<*, *>?
                ?: return
        highlightBottomNavItem(when (view) {
            is SettingFragment     -> {
                R.id.main_bottom_btn_setting
            }
            is NotificationFragment, is NotificationsFragment -> {
                R.id.main_bottom_btn_clock
            }
            is CalendarFragment    -> {
                R.id.main_bottom_btn_calendar
            }
            is HomeFragment        -> {
                R.id.main_bottom_btn_home
            }
            else                   -> {
                return
            }
        })
    }

    /**
     * The previous icon is reset to black before the new one is tinted, so only one icon is ever
     * highlighted.
     */
    private fun highlightBottomNavItem(id: Int) {
        val button = findViewById<ImageView>(id)
        if (selectedNavIcon != null) {
            selectedNavIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_IN)
            selectedNavIcon!!.isSelected = false
        }
        button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        button.isSelected = true
        selectedNavIcon = button
    }

    override fun onResume() {
        super.onResume()
        updateBottomNavSelection()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so the badge only updates while the
        // activity is visible and the pair stays balanced.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(unreadNotificationReceiver, IntentFilter("intent_update_unread_notification"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadNotificationReceiver)
    }

    override fun onDrawerStateChanged(i: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
        resetMenuSearch()
    }

    /**
     * Index 0 is the bottom centre button and 1 is the logo button; both toggle the popup.
     */
    private class PopupClickListener(private val index: Int, private val activity: MainActivity) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                0     -> {
                    activity.togglePopup(activity)
                }
                1     -> {
                    activity.togglePopup(activity)
                }
                else  -> throw NullPointerException()
            }
        }
    }

    private val unreadNotificationReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            val unreadNotification = intent?.extras?.getInt("intent_unread_notification", 0)
            // A count of 0, including an absent extra, hides the badge; any other count is shown
            // as text.
            if (unreadNotification == null || unreadNotification != 0) {
                (findViewById<CustomTextView>(R.id.main_bottom_tv_unread_notification)).apply {
                    text = unreadNotification.toString()
                    visibility = View.VISIBLE
                }

            } else {
                (findViewById<CustomTextView>(R.id.main_bottom_tv_unread_notification)).apply {
                    visibility = View.GONE
                }

            }
        }
    }

    private class PopupItemClickListener(private val activity: MainActivity) :
        View.OnClickListener {
        override fun onClick(view: View) {
            activity.onPopupItemClicked(view.tag as Int)
        }
    }

    /**
     * Dispatches on the icon resource id stored in the clicked button's tag.
     */
    private fun onPopupItemClicked(resId: Int) {
        when (resId) {
            R.drawable.ic_action_close  -> {
                setPopupVisible(true)
            }
            R.drawable.ic_popup_booking -> {
                startActivity(Intent(this, CasualBookingActivity::class.java).also { intent = it })
            }
            R.drawable.ic_popup_handover ->
                startActivity(Intent(this, HandOverActivity::class.java).also { intent = it })
            R.drawable.ic_popup_missing -> {
                startActivity(Intent(this, NotAttendingActivity::class.java))
            }
            R.drawable.ic_popup_not_tag -> {
                startActivity(Intent(this, NotTaggedActivity::class.java))
            }
            // Parent users go straight to upload. Other users first check the post limit, and the
            // outcome arrives in onOverLimitResult.
            R.drawable.ic_popup_text    -> {
                if (AppUtils.isParentUser()) {
                    startActivity(Intent(this, UploadActivity::class.java))
                    return
                }
                val presenter = this@MainActivity.presenter
                presenter.view!!.onViewReady()
                val centreId = CustomPreferences.getString("pref_centre_id", "")
                SleepServiceClient().sleepService
                    .checkPostLimit(centreId!!)
                    .enqueue(OverLimitCallback(presenter, resId))
                return
            }
        }
    }
}
