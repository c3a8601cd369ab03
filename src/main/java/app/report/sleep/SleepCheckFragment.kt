/*
 * Shows the children of a room for sleep checks and posts each check a staff member picks.
 * onRoomChanged loads today's children and the sleep checks in parallel, copies each child's sleep
 * list onto the matching child and hands the result to the presenter's consumers. showUsers builds
 * a fresh adapter each time. A pick from the adapter arrives in onItemClick, which posts the check
 * with SleepCheckCallback. The callback then calls showError to show a message and redraw. The
 * time text field is shared: the adapter reads it to trim options, and the request and the
 * callback both use its value.
 */
package app.report.sleep

import android.view.View
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.report.BaseReportListFragment
import app.util.CustomPreferences
import app.util.getUsername
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class SleepCheckFragment : BaseReportListFragment<UsersView, UsersPresenter>(), UsersView,
    OnItemClickListener {
    lateinit var adapter: SleepCheckAdapter
    private var users: ArrayList<UserEntity>? = null

    override fun getLayoutResId(): Int =
        R.layout.fragment_report

    override fun getViewModelClass(): Class<UsersPresenter> =
        UsersPresenter::class.java

    /**
     * The cast throws unless the host activity is a ReportActivity.
     */
    override fun initViews() {
        super.initViews()
        setItemClickListener(this)
        refreshLayout.isEnabled = true
        sytalioTimeLayout.visibility = View.VISIBLE
        refreshLayout.setOnRefreshListener(this)
        setupRoomSpinner((baseActivity as ReportActivity).rooms, -1)
    }

    /**
     * Called by the adapter after user.sytalio has been set to the chosen label.
     */
    override fun onItemClick(item: Any?, view: View?, position: Int) {
        if (item == null) return
        val user = item as UserEntity
        // This is the same text field the adapter reads. Its raw text is sent as Time and also
        // given to the callback for the local timestamp.
        val diaperTime = sytalioTimeText.text.toString()
        val presenter = viewModelHelper.viewModel as UsersPresenter
        val sleepCheck = JsonObject()
        sleepCheck.addProperty("Username", getUsername())
        sleepCheck.addProperty(
            "Token",
            CustomPreferences.getString("pref_user_tkn", "")
        )
        sleepCheck.addProperty(
            "StaffId",
            CustomPreferences.getString("pref_user_id", "")
        )
        sleepCheck.addProperty(
            "CentreId",
            CustomPreferences.getString("pref_centre_id", "")
        )
        sleepCheck.addProperty(
            "Centre",
            CustomPreferences.getString("pref_centre_name", "")
        )
        sleepCheck.addProperty("ChildId", user.id)
        sleepCheck.addProperty("RoomId", user.roomId)
        sleepCheck.addProperty("Child", user.name)
        sleepCheck.addProperty("Time", diaperTime)
        sleepCheck.addProperty("Position", user.sytalio)
        val requestBody = JsonObject()
        // The fields are wrapped under the "sleepCheck" key of the request body.
        requestBody.add("sleepCheck", sleepCheck)
        val postSleepsService = SleepServiceClient().sleepService
        val postSleepCheck = postSleepsService.submitSleepCheck(requestBody)
        // The call runs asynchronously, and the callback later adds the entry locally.
        postSleepCheck.enqueue(SleepCheckCallback(presenter, user, diaperTime))
    }

    /**
     * Sleep, woke and rest labels get the label followed by the recorded-time text; any other
     * label gets the generic recorded message. adapter must already be set by showUsers.
     */
    override fun showError(action: String) {
        baseActivity.showMessage(
            if (action == getString(R.string.woke) || action == getString(R.string.sleep) || action == getString(
                    R.string.rest
                )
            ) {
                "${action} ${getString(R.string.sleep_time_recorded)}"
            } else getString(R.string.msg_sleep_check_recorded)
        )
        // Redraws the rows because the callback changed user.sleep in place.
        adapter.notifyDataSetChanged()
    }

    /**
     * A new adapter on every load rebuilds the option template with the current preference value.
     */
    override fun showUsers(users: List<UserEntity>?) {
        refreshLayout.isRefreshing = false
        adapter = SleepCheckAdapter(baseActivity, this, sytalioTimeText)
        recyclerView.adapter = adapter
        // The presenter must deliver an ArrayList, or this cast throws. A failed load gives null,
        // which shows an empty list.
        this.users = users as ArrayList<UserEntity>?
        adapter.items = users
        adapter.notifyDataSetChanged()
    }

    override fun onUserVisibilityChanged(refresh: Boolean) {
        // Any visibility change reloads the selected room; the refresh flag is not used.
        onRoomChanged(false)
    }

    override fun onRoomChanged(refresh: Boolean) {
        refreshLayout.isRefreshing = true
        // Spinner position 0 means every room. Any other position indexes rooms, so position 2
        // uses rooms[2].id.
        val roomId =
            if (roomSpinner.selectedItemPosition != 0) (rooms[roomSpinner.selectedItemPosition] as RoomEntity).id else "all"
        val presenter = viewModelHelper.viewModel as UsersPresenter
        val sleepChecksObservable = SleepServiceClient().reportService.getSleepChecks(
            CustomPreferences.getString("pref_centre_id", ""),
            CustomPreferences.getString("pref_user_id", ""),
            CustomPreferences.getString("pref_user_tkn", ""),
            roomId
        ).subscribeOn(
            Schedulers.io()
        )
        val usersObservable = SleepServiceClient().reportService.getTodayChildren(
            CustomPreferences.getString("pref_centre_id", ""),
            CustomPreferences.getString("pref_user_id", ""),
            CustomPreferences.getString("pref_user_tkn", ""),
            roomId
        ).subscribeOn(
            Schedulers.io()
        )
        // zip waits for both lists before merging. Each child takes the sleep list of the first
        // sleep check whose id matches its own, and children without a match keep the sleep list
        // they came with.
        Observable.zip(
            sleepChecksObservable,
            usersObservable,
            io.reactivex.functions.BiFunction<MutableList<ReportEntity>, MutableList<UserEntity>, MutableList<UserEntity>> { sleepChecks, users ->
                users.forEach { userEntity ->
                    sleepChecks.find { it.id == userEntity.id }?.let {
                        userEntity.sleep = it.sleep
                    }
                }
                users
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                UsersSuccessConsumer<Any>(presenter),
                UsersErrorConsumer<Any>(presenter),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
