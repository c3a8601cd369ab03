/*
 * Shows a centre's bottle reports, filtered by room, and lets the user delete one from a swipeable
 * list. initPage requests centre info with a RoomsCallback bound to the presenter. showRooms fills
 * the room spinner, and each selection calls loadReportsForSelectedRoom, which fetches reports
 * through a ReportGroupCallback; showBottles then installs a new BottleListAdapter. A delete
 * passes from onItemClick through a confirmation dialog to the deleteBottle request, whose
 * response goes to ReportDeleteCallback. rooms and adapter are lateinit, so showRooms and
 * showBottles must run before the spinner listener or an item click reads them.
 */
package au.com.dortelio.ui.bottlesdetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.common.listener.OnItemClickListener
import app.base.callback.SleepServiceClient
import e.a.a.a.report2.BottleListAdapter
import e.a.a.a.report2.ReportDeleteCallback
import e.a.a.a.report2.ReportGroupCallback
import e.a.a.a.report2.ReportPresenter
import e.a.a.a.report2.ReportView
import e.a.a.a.report2.RoomsCallback
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_report_details.*

class BottleDetailActivity : BaseViewModelActivity<ReportView, ReportPresenter>(), ReportView,
    OnItemClickListener {
    override fun getViewModelClass() = ReportPresenter::class.java
    override fun showRooms(roomList: List<RoomEntity>) {
        try {
            // Any exception from dismissing the loading dialog is ignored, so the rooms are still
            // shown.
            loadingDialog.dismiss()
        } catch (e: Exception) {
        }
        // Stored before the spinner is built, because the selection listener looks rooms up by
        // spinner position.
        rooms = roomList
        AppUtils.setupRoomSpinner(
            this@BottleDetailActivity, report_list_spn_room, roomList, -1,
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Every selection change reloads the report list for the selected room.
                    loadReportsForSelectedRoom(this@BottleDetailActivity)
                }
            }
        )
    }

    override fun showBottles(reportList: List<ReportEntity>) {
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
        }
        // Each load replaces the previous adapter; onItemClick later removes rows from this
        // adapter's item list.
        adapter =
            BottleListAdapter(this@BottleDetailActivity, reportList)
        report_details_recycler_view.setAdapter(adapter)
    }

    companion object {
        @JvmStatic
        fun loadReportsForSelectedRoom(activity: BottleDetailActivity) {
            val roomIndex = activity.report_list_spn_room.selectedItemPosition
            // Position 0 sends the identifier "all"; any other position takes the id of the room
            // at that same index in rooms, so position 2 sends rooms[2].id.
            val roomId = if (roomIndex != 0) {
                activity.rooms[roomIndex].id
            } else {
                "all"
            }
            val presenter = activity.viewModelHolder.viewModel!!
            // onViewReady is called on the view before every fetch, just as initPage does before
            // the first request.
            presenter.view!!.onViewReady()
            app.util2.AppUtils.fetchByIdentifier(
                roomId, ReportGroupCallback(
                    presenter
                )
            )
        }
    }

    lateinit var adapter : BottleListAdapter
    lateinit var rooms: List<RoomEntity>
    override fun getLayoutId() = R.layout.activity_report_details

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE hides the right button but keeps its space in the toolbar.
        btnBarRight.visibility = View.INVISIBLE
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        txtBarTitle.setText(R.string.title_bottle_details)
    }

    // Left empty: the row has already left the list before the request, and nothing here reacts to
    // the outcome.
    override fun showDeleted(deleted: Boolean) {

    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        overrideScreenshot(this@BottleDetailActivity)
        onViewReady()
        val presenter = viewModelHolder.viewModel!!
        app.util2.AppUtils.fetchCentreInfo(
            this@BottleDetailActivity,
            RoomsCallback(presenter)
        )
        // Without braces the condition covers only the next line, so phones hide the filter
        // spinner while the filter row is shown on every device.
        if(!resources.getBoolean(R.bool.is_tablet))
        report_list_spn_filter.visibility = View.GONE
        report_list_ll_filter.visibility = View.VISIBLE
        report_details_recycler_view.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)
        AppUtils.createLinearLayoutManager(this@BottleDetailActivity, report_details_recycler_view, true, false)

    }

    override fun onItemClick(item: Any, view: View, position: Int) {
       AppUtils.
           showAlertDialog(this@BottleDetailActivity, getString(R.string.delete), getString(R.string.msg_are_you_sure_want_to_delete),getString(R.string.ok), getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
               report_details_recycler_view.swipeTouchListener.closeOpenedItems()
               // The row is removed and the list redrawn at once, before the delete request is
               // sent.
               val bottleDetailEntity = item as ReportEntity
               adapter.items.remove(bottleDetailEntity)
               adapter.notifyDataSetChanged()
               val presenter = viewModelHolder.viewModel!!
               val bottleId = bottleDetailEntity.bottleId
               val childId = bottleDetailEntity.childId
               // The request body is {"bottle": {...}}: user id, token and centre id come from
               // preferences and fall back to empty strings when unset, while the bottle and child
               // ids come from the clicked report.
               val bottle = JsonObject().apply {
                   addProperty(
                       "FedById",
                       CustomPreferences.getPrefString("pref_user_id", "")
                   )
                   addProperty(
                       "Token",
                       CustomPreferences.getPrefString("pref_user_tkn", "")
                   )
                   addProperty(
                       "Id",
                       bottleId
                   )
                   addProperty(
                       "CentreId",
                       CustomPreferences.getPrefString("pref_centre_id", "")
                   )
                   addProperty(
                       "ChildId",
                       childId
                   )
               }
               val postData = JsonObject()
               postData.add("bottle", bottle)
               SleepServiceClient().apiService.deleteBottle(
                   postData
               ).enqueue(ReportDeleteCallback(presenter))
           }, null,false)
    }
}
