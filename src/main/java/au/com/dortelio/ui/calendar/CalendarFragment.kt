/*
 * Shows a month calendar with the user's events and a list of them, and offers a PDF link and an
 * event export. initViews sets up the toolbar and calls setupCalendar, which asks the presenter
 * for the current month and also sends a service request whose response goes to
 * CalendarPdfCallback. Results come back through showEvents and showPdf. Paging the calendar
 * reloads only across a year boundary. The events field, the year field and the PDF URL kept in
 * the toolbar button's tag are shared between these callbacks.
 */
package au.com.dortelio.ui.calendar

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import app.base.list.BaseViewModelFragment
import app.base.callback.SleepServiceClient
import app.calendar.CalendarAdapter
import app.calendar.CalendarPdfCallback
import app.calendar.CalendarPresenter
import app.calendar.CalendarViewContract
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.Navigator
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.fragment_calendar.*

class CalendarFragment : BaseViewModelFragment<CalendarViewContract, CalendarPresenter>(),
    CalendarViewContract, OnItemClickListener, CalendarView.OnDateChangeListener {

    // Holds the last non-empty list shown, which onRequestPermissionsResult exports; a null or
    // empty result leaves it unchanged.
    private var events: List<CalendarEntity>? = null

    // Holds the year last requested, which onDateChanged compares against.
    private var year = 0

    // Bound to the looper of the thread creating the fragment; used only to delay attaching the
    // adapter.
    private val handler = Handler()

    // Runs once from initViews: the presenter's onViewReady (progress) must not restart the load.
    private fun setupCalendar() {
        setView(this)
        AppUtils.setupLinearLayoutManager(
            mAct, calendar_recycler_view, true, true, R.drawable.divider_line
        )

        calendar_calendar_view.setOnDateChangeListener(this)
        year = calendar_calendar_view.year
        // The first load uses the month and year the calendar view starts on.
        viewModelHelper.presenter.loadEvents(mAct, calendar_calendar_view.month, calendar_calendar_view.year)

        // This request passes the centre id, user id and token stored in preferences.
        SleepServiceClient().sleepService.getCalendarEvents(
            CustomPreferences.getString("pref_centre_id", ""),
            CustomPreferences.getString("pref_user_id", ""),
            CustomPreferences.getString("pref_user_tkn", "")
        ).enqueue(CalendarPdfCallback(viewModelHelper.presenter) as retrofit2.Callback<List<CalendarEntity>>)
    }

    override fun showEvents(events: List<CalendarEntity>?) {
        // The calendar view gets every result, including null, before the list section is shown or
        // hidden.
        calendar_calendar_view.events = events
        calendar_calendar_view.updateCalendar()
        if (events.isNullOrEmpty()) {
            calendar_tv_events.visibility = View.GONE
            calendar_recycler_view.visibility = View.GONE
            toolbar_btn_filter.visibility = View.GONE
        } else {
            this.events = events
            calendar_tv_events.visibility = View.VISIBLE
            calendar_recycler_view.visibility = View.VISIBLE
            toolbar_btn_filter.visibility = View.VISIBLE

            calendar_recycler_view.isNestedScrollingEnabled = false
            // The adapter is attached 200 ms later; onDestroyView cancels this if the view is torn
            // down first.
            handler.postDelayed({
                val adapter = CalendarAdapter(mAct, this, events)
                calendar_recycler_view.adapter = adapter
            }, 200)
        }
    }

    override fun onItemClick(item: Any, view: View?, pos: Int) {
        val id = (item as CalendarEntity).id
        val intent = Intent(mAct, EventDetailActivity::class.java)
        intent.putExtra("intent_event_details", id)
        mAct.startActivity(intent)
    }

    override fun onDestroyView() {
        // Drops any pending adapter post so it cannot touch views that no longer exist.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDateChanged(month: Int, year: Int) {
        // Paging within one year only redraws; moving into another year requests that year's
        // events.
        if (year != this.year){
            this.year = year
            viewModelHelper.presenter.loadEvents(mAct, month, year)
        } else {
            calendar_calendar_view.updateCalendar()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // An empty result array, as from a cancelled request, is ignored; export needs every
        // permission granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            viewModelHelper.presenter.exportEvents(mAct, events, calendar_calendar_view.month)
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_calendar

    override fun onBarRightClick() {
        // The tag is only set in showPdf, the same method that makes this button visible.
        val url = btnBarRight.tag as String
        val centerName =
            CustomPreferences.getString("pref_centre_name", "")
        Navigator.openInCustomTab(mAct, url)
    }

    override fun initViews() {
        super.initViews()
        titleView.setText(R.string.title_calendar)
        // Stays hidden until showPdf supplies a URL.
        btnBarRight.visibility = View.GONE
        btnBarRight.setImageResource(R.drawable.ic_action_pdf)
        toolbar_btn_filter.setImageResource(R.drawable.ic_event_add)
        setupCalendar()
    }

    override fun getViewModelClass(): Class<CalendarPresenter> =
        CalendarPresenter::class.java

    override fun showPdf(url: String) {
        btnBarRight.visibility = View.VISIBLE
        btnBarRight.tag = url
    }
}
