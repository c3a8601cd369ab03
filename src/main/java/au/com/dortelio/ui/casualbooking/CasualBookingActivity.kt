/*
 * Runs a casual day-booking screen in which a parent picks a child, a room and a week, then books
 * one day. initPage starts a children request through UsersCallback, builds 48 week pages and
 * wires the pager, spinners, arrows and submit button. When showUsers gets the child list, it
 * fills the child spinner and calls loadRoomFilters. That method rebuilds the room spinner with a
 * listener that requests availability for the chosen room and the current week. showAvailability
 * draws seven day views, submit posts a booking through BookingCallback, and showResult maps the
 * reply code to a message.
 */
package au.com.dortelio.ui.casualbooking

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import app.base.callback.SleepServiceClient
import app.availability.AvailabilityCallback
import app.availability.AvailabilityPresenter
import app.availability.AvailabilityView
import app.availability.BookingCallback
import app.availability.ChildSpinnerAdapter
import app.availability.UsersCallback
import app.availability.WeekPagerAdapter
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import app.util.Navigator
import app.util.getFullName
import au.com.dortelio.entity.GarnoToEntity
import au.com.dortelio.entity.DayAvailabilityEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.casualdetail.CasualDetailActivity
import au.com.dortelio.ui.report.dailyinfo.RoomSpnAdapter
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.DayAvailabilityView
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

class CasualBookingActivity : BaseViewModelActivity<AvailabilityView, AvailabilityPresenter>(), AvailabilityView {

    /**
     * Children in the same order as the report_list_spn_room spinner, so a spinner position
     * indexes straight into this list; it is null until showUsers runs.
     */
    var users: List<UserEntity>? = null
    /**
     * One entry per pager page, in page order, so the pager's currentItem indexes this list when
     * availability is requested or drawn.
     */
    var weeks: List<GarnoToEntity>? = null
    /**
     * The submit button does nothing while this is null, so a day view has to be stored here
     * before a booking can be sent.
     */
    var currentView: DayAvailabilityView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_casual_booking
    }


    override fun getViewModelClass(): Class<AvailabilityPresenter> =
        AvailabilityPresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        titleView.setText(R.string.casual_booking_day)
        rightImageView.setImageResource(R.drawable.ic_action_info)
        leftImageView.setImageResource(R.drawable.ic_action_back)
    }

    /**
     * Attaches this activity as the presenter's view before showProgress, because presenter.view
     * is read with a non-null assertion straight after.
     */
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        presenter.view!!.showProgress()
        SleepServiceClient()
            .sleepService
            .getChildren(
                CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", "")
            )
            .enqueue(
                UsersCallback(presenter)
            )

        // On phones the filter row is stacked, and both spinners share one params object widened
        // to full width.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            with(findViewById<LinearLayout>(ViewIds.report_list_ll_filter)) {
                orientation = LinearLayout.VERTICAL
            }

            val spnParams = findViewById<Spinner>(ViewIds.report_list_spn_room).layoutParams

            spnParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            findViewById<Spinner>(ViewIds.report_list_spn_room).layoutParams = spnParams

            findViewById<Spinner>(ViewIds.report_list_spn_filter).layoutParams = spnParams
        }
        // Tints the child spinner's background with the primary colour, on phones and tablets
        // alike.
        findViewById<Spinner>(ViewIds.report_list_spn_room).background
            .setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )

        findViewById<LinearLayout>(ViewIds.report_list_ll_filter).visibility = View.VISIBLE
        findViewById<Spinner>(ViewIds.report_list_spn_filter).visibility = View.VISIBLE

        val kiosk = ""

        if (kiosk.isNotEmpty()) {
            findViewById<CustomClickTextView>(ViewIds.casual_booking_tv_term).visibility = View.VISIBLE
            findViewById<CustomClickTextView>(ViewIds.casual_booking_tv_term).text = kiosk
        }

        // The points checkbox is only shown for loyalty centres; its state later decides whether
        // submit adds a Points field.
        if (CentreConfig.isLoyaltyProgram()) {
            findViewById<CheckBox>(ViewIds.casual_booking_cb_point).visibility = View.VISIBLE
        }

        findViewById<ViewPager>(ViewIds.casual_booking_week_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // A page change shows progress, adjusts the arrows and then reloads rooms, which
                // leads to a new availability request for the new week.
                override fun onPageSelected(position: Int) {
                    showProgress()
                    // The right arrow is hidden on the last page and the left arrow on the first.
                    // With 48 pages, page 47 hides the right arrow, page 0 hides the left, and
                    // every other page shows both.
                    if (findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem ==
                        findViewById<ViewPager>(ViewIds.casual_booking_week_pager).adapter!!.count - 1
                    ) {
                        findViewById<ImageView>(ViewIds.casual_booking_imv_right).visibility = View.INVISIBLE
                        findViewById<ImageView>(ViewIds.casual_booking_imv_left).visibility = View.VISIBLE
                    } else if (findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem == 0) {
                        findViewById<ImageView>(ViewIds.casual_booking_imv_right).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.casual_booking_imv_left).visibility = View.INVISIBLE
                    } else {
                        findViewById<ImageView>(ViewIds.casual_booking_imv_left).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.casual_booking_imv_right).visibility = View.VISIBLE
                    }
                    updateSelectedRoom(this@CasualBookingActivity)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(position: Int) {}
            })

        findViewById<Spinner>(ViewIds.report_list_spn_room)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Picking another child reloads the room list, because each child can have a
                // different set of rooms.
                updateSelectedRoom(this@CasualBookingActivity)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        /*Submit*/
        findViewById<CustomClickTextView>(ViewIds.casual_booking_btn_submit).setOnClickListener {
            // The child comes from the child spinner position and the room from the room spinner
            // position. The date comes from the day view stored in currentView.
            if (currentView != null) {
                val child = users!![findViewById<Spinner>(ViewIds.report_list_spn_room).selectedItemPosition]

                val room =
                    (findViewById<Spinner>(ViewIds.report_list_spn_filter).adapter as RoomSpnAdapter)
                        .getRoom(
                            findViewById<Spinner>(ViewIds.report_list_spn_filter).selectedItemPosition
                        )
                // A missing room is sent as an empty RoomId instead of stopping the booking.
                val roomId = if (room == null) "" else room.roomId

                val isPoints = findViewById<CheckBox>(ViewIds.casual_booking_cb_point).isChecked
                val attendanceDate = currentView!!.dayAvailability.attendanceDate

                presenter.view!!.showProgress()
                val booking = JsonObject()
                booking.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
                booking.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                booking.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
                booking.addProperty("ParentName", getFullName())
                booking.addProperty("RoomId", roomId)
                booking.addProperty("ChildId", child.id)
                booking.addProperty("ChildName", child.name)
                booking.addProperty("AttendanceDate", attendanceDate)
                // Points is only added when the box is ticked; when it is unticked the field is
                // left out, not sent as "no".
                if (isPoints) {
                    booking.addProperty("Points", "yes")
                }
                // The server gets the fields wrapped under a single "booking" key.
                val body = JsonObject()
                body.add("booking", booking)
                SleepServiceClient().sleepService.bookCasual(body).enqueue(BookingCallback(presenter))
            }
        }

        findViewById<ImageView>(ViewIds.casual_booking_imv_right).setOnClickListener {
            // The arrows step one page at a time; onPageSelected hides the arrow at each end, so a
            // visible arrow never points past the first or last page.
            findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem = findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem + 1
        }

        findViewById<ImageView>(ViewIds.casual_booking_imv_left).setOnClickListener {
            findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem = findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem - 1
        }

        findViewById<CustomClickTextView>(ViewIds.casual_booking_tv_term).setOnClickListener {
            Navigator.openUrl(this, kiosk)
        }

        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("MMM dd", Locale.US)

        // Moves the calendar to a Monday, and each loop pass then makes one week. If that Monday
        // is day d, the week runs from d to d+6 (start and end as "MMM dd"), and the next week
        // starts at d+7.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val weeks = ArrayList<GarnoToEntity>()
        for (i in 0..47) {
            val week = GarnoToEntity()

            week.startDate = sdf.format(cal.time)
            week.date = cal.time

            cal.add(Calendar.DATE, 6)
            week.endDate = sdf.format(cal.time)
            weeks.add(week)
            cal.add(Calendar.DATE, 1)
        }
        this.weeks = weeks

        findViewById<ViewPager>(ViewIds.casual_booking_week_pager).adapter =
            WeekPagerAdapter(supportFragmentManager, weeks)
    }

    /**
     * Without any children there is nothing to book, so the screen closes instead of showing empty
     * spinners.
     */
    override fun showUsers(users: List<UserEntity>?) {
        if (users.isNullOrEmpty()) {
            finish()
            return
        }
        this.users = users
        findViewById<Spinner>(ViewIds.report_list_spn_room).adapter =
            ChildSpinnerAdapter(this, R.layout.item_spn_daily, users)

        // Rooms are first loaded for the first child, which matches the child spinner's starting
        // position of 0.
        loadRoomFilters(users[0])
    }

    /**
     * Every outcome goes through showError, including the success code "booked". Any code not in
     * this list shows the generic booking error.
     */
    override fun showResult(result: String) {
        showError(
            when (result) {
                "booked" -> R.string.casual_booked
                "no_vacancy" -> R.string.no_vacancy
                "already_attending" -> R.string.already_attending
                "insufficient_points" -> R.string.casual_booking_insufficient_points
                else -> R.string.booking_error
            }
        )
    }

    /**
     * Hides the button row and rebuilds the day row for the current week. Every day starts with
     * vacancy 0 and only becomes 1 when the reply has a casual booking on the same "yyyy-MM-dd"
     * date.
     */
    override fun showAvailability(availability: List<DayAvailabilityEntity>?) {
        findViewById<LinearLayout>(ViewIds.casual_booking_ll_button).visibility = View.GONE

        val bookDays = ArrayList<DayAvailabilityEntity>()

        // Today is cut to midnight so that a day earlier in the current week compares as past,
        // while any time today still counts as bookable.
        val todayCal = Calendar.getInstance()
        todayCal.time = Date()
        todayCal.set(Calendar.MINUTE, 0)
        todayCal.set(Calendar.SECOND, 0)
        todayCal.set(Calendar.HOUR_OF_DAY, 0)
        todayCal.set(Calendar.MILLISECOND, 0)

        val today = todayCal.time

        val cal = Calendar.getInstance()
        // Starts from the Monday stored for the current page and moves to that week's Monday, then
        // walks forward one day per loop pass.
        cal.time = weeks!![findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem].date
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        for (i in 0..6) {
            val bookDay = DayAvailabilityEntity()

            bookDay.day = SimpleDateFormat("EEE", Locale.US).format(cal.time)
            bookDay.vacancy = 0
            bookDay.attendanceDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)

            bookDays.add(bookDay)

            // Past days and a null reply skip matching and stay at vacancy 0. When several entries
            // share a date, the last one sets the room name.
            if (cal.time.time >= today.time && availability != null) {
                for (day in availability) {
                    if (day.casualBooking.attendanceDate == bookDay.attendanceDate) {
                        bookDay.vacancy = 1
                        bookDay.roomName = day.casualBooking.roomName
                    }
                }
            }
            cal.add(Calendar.DATE, 1)
        }

        findViewById<LinearLayout>(ViewIds.casual_booking_ll_days).removeAllViews()

        for (day in bookDays) {
            val view = DayAvailabilityView(this)
            view.setDayAvailability(day)

            // Only enabled day views get the listener with 0. Every view gets the notification
            // listener with 1.
            if (view.isEnabled) {
                view.setOnClickListener(DayAvailabilityListener(0, this, view))
            }
            view.setOnNotificationClick(DayAvailabilityListener(1, this, view))
            findViewById<LinearLayout>(ViewIds.casual_booking_ll_days).addView(view)
        }

        // Any exception from dismissing the progress dialog is ignored, so drawing the days still
        // finishes.
        try {
            progress.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onBarRightClick() {
        startActivity(Intent(this, CasualDetailActivity::class.java))
    }

    /**
     * Does nothing until showUsers has stored the children, so page or spinner events that arrive
     * earlier cause no request.
     */
    private fun updateSelectedRoom(activity: CasualBookingActivity) {
        if (activity.users != null) {
            val child = activity.users!![activity.findViewById<Spinner>(ViewIds.report_list_spn_room).selectedItemPosition]
            activity.loadRoomFilters(child)
        }
    }

    /**
     * Builds the room list for one child and hands the room spinner a listener that requests
     * availability for the chosen room and the current week.
     */
    fun loadRoomFilters(child: UserEntity) {
        val roomList = app.util2.AppUtils.getUserRooms(child)

        val uniqueRooms = HashSet<String>()
        val rooms = ArrayList<RoomEntity>()

        // Removes rooms that repeat a roomId, keeping the first of each and their order, so the
        // spinner lists each room once.
        for (room in roomList) {
            if (uniqueRooms.add(room.roomId)) {
                rooms.add(room)
            }
        }

        // Keeps the room already chosen when it is still offered, otherwise starts at the first.
        val roomSpinner = findViewById<Spinner>(ViewIds.report_list_spn_filter)
        // A position below zero means nothing is selected, so it is not passed to getRoom and the
        // previous id stays null.
        val previousRoomId = (roomSpinner.adapter as? RoomSpnAdapter)
            ?.takeIf { roomSpinner.selectedItemPosition >= 0 }
            ?.getRoom(roomSpinner.selectedItemPosition)?.roomId
        // For example, a previous room B with rooms [A, B] gives index 1. With rooms [C] the
        // search returns -1, which becomes 0.
        val selectedIndex =
            rooms.indexOfFirst { previousRoomId != null && it.roomId == previousRoomId }.coerceAtLeast(0)

        AppUtils.setupRoomSpinner(
            this@CasualBookingActivity,
            findViewById(ViewIds.report_list_spn_filter),
            rooms, selectedIndex,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>, view: View?,
                    position: Int, id: Long
                ) {
                    val room = rooms[position]

                    // The date sent is that of the current week page, formatted as "yyyy-MM-dd",
                    // not that of the selected day.
                    val date =
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                            weeks!![findViewById<ViewPager>(ViewIds.casual_booking_week_pager).currentItem].date
                        )

                    val roomId = room.roomId
                    // The roomId is asserted non-null, so a room without an id throws here instead
                    // of sending a request. The reply goes to AvailabilityCallback with the
                    // presenter.
                    SleepServiceClient()
                        .sleepService
                        .getAvailability(
                            CustomPreferences.getPreferences("pref_centre_id", ""),
                            CustomPreferences.getPreferences("pref_user_id", ""),
                            CustomPreferences.getPreferences("pref_user_tkn", ""),
                            roomId!!,
                            date
                        )
                        .enqueue(AvailabilityCallback(presenter))
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        )
    }
}
