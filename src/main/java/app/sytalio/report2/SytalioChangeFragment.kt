/*
 * Lists the users of a chosen room and lets staff record a change for one child or view that
 * child's past changes. A room change loads users into SytalioAdapter through SytalioListCallback.
 * A tap on a row's name asks the presenter for that child's history. A tap elsewhere on the row
 * posts a change built from the child and the typed time to saveSytalioChange, and
 * SytalioChangeCallback handles the reply. showSytalioChanges shows a list of ReportEntity changes
 * in a dialog.
 */
package app.sytalio.report2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.report.BaseReportListFragment
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.us.R
import retrofit2.Callback
import com.google.gson.JsonObject

class SytalioChangeFragment : BaseReportListFragment<SytalioReportView, SytalioReportPresenter>(), SytalioReportView, OnItemClickListener {

    override fun initViews() {
        super.initViews()
        setItemClickListener(this)
        layoutSytalioTime.visibility = View.VISIBLE
        val reportActivity = mAct as ReportActivity
        setupRoomSpinner(reportActivity.rooms, -1)
    }


    /**
     * Tapping the name opens that child's sytalio history; a tap anywhere else on the row submits a
     * change.
     */
    override fun onItemClick(item: Any, view: View?, position: Int) {

        // view may be null; a null view takes the submit branch, the same as a tap away from the
        // name.
        if (view?.id == R.id.item_report_tv_name) {
            val user = item as UserEntity
            val presenter = viewModelHelper.viewModel
            presenter.showSytalioPopup(user.id)
        } else {
            var child = item as UserEntity
            val tempSytalio = editTextSytalioTime.text.toString().trim { it <= ' ' }
            // A change is sent only when the child's sytalio value is non-empty and not "--"; for
            // "--" nothing happens. That value is sent as ChangeType.
            if (child.sytalio.isNotEmpty() && child.sytalio != "--") {
                // The trimmed time is also stored on the entity, so the row's object holds what
                // was sent.
                child.sytalioTime = tempSytalio
                val presenter = viewModelHelper.viewModel
                val parser = JsonObject()
                // Token and ChangeBy come from the stored login preferences, not from the child.
                parser.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                parser.addProperty("ChangeBy", CustomPreferences.getPreferences("pref_user_id", ""))
                parser.addProperty("Child", child.name)
                parser.addProperty("ChildId", child.id)
                parser.addProperty("Centre", child.centre)
                parser.addProperty("ChangeType", child.sytalio)
                parser.addProperty("ChangeTime", child.sytalioTime)
                parser.addProperty("CentreId", child.centreId)
                // The body has the form {"sytalioChange": {Token, ChangeBy, Child, ...}}.
                val sytalioChange = JsonObject()

                sytalioChange.add("sytalioChange", parser)
                SleepServiceClient().createServiceInterface2().saveSytalioChange(sytalioChange).enqueue(SytalioChangeCallback(presenter))

            }
        }

    }


    override fun onRoomChanged(refresh: Boolean) {
        val roomIndex = spinnerRoom.selectedItemPosition
        refreshLayout.isRefreshing = true
        // Index 0 sends "-" for the room. Any other index uses the id of the room at that index in
        // rooms.
        val room: String = if (roomIndex != 0) {
            (rooms[roomIndex] as RoomEntity).id
        } else "-"
        val presenter = viewModelHelper.viewModel
        // The same room value is also given to SytalioListCallback along with the presenter.
        SleepServiceClient().createServiceInterface2().getUsers(CustomPreferences.getPreferences("pref_centre_id", ""), CustomPreferences.getPreferences("pref_user_id", ""), CustomPreferences.getPreferences("pref_user_tkn", ""), room).enqueue(SytalioListCallback(presenter, room) as Callback<List<UserEntity>>)

    }

    override fun getLayoutResId(): Int = R.layout.fragment_report

    override fun getViewModelClass(): Class<SytalioReportPresenter> = SytalioReportPresenter::class.java

    override fun showSytalioChanges(list: List<ReportEntity>?) {
        val builder = AlertDialog.Builder(mAct)
        val inflater = LayoutInflater.from(mAct)
        val dialogView = inflater.inflate(R.layout.dialog_sytalio_change, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_sytalio_change_recycler_view)
        val tvEmpty = dialogView.findViewById<TextView>(R.id.dialog_sytalio_change_tv_empty)
        val btnOk = dialogView.findViewById<TextView>(R.id.dialog_sytalio_change__btn_ok)
        // Null and empty lists are treated alike: the empty message is shown in place of the list.
        if (list == null || list.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            tvEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // the helper attaches the layout manager to the recycler view itself
            AppUtils.setupLinearLayoutManager(mAct, recyclerView, true, true, R.drawable.divider_line) as LinearLayoutManager
            recyclerView.adapter = ChildDetailAdapter(list)
        }

        builder.setView(dialogView)

        // The dialog must exist before the OK listener is built, because the listener keeps a
        // reference to it and dismisses it on click.
        val alertDialog = builder.create()
        btnOk.setOnClickListener(DialogDismissListener(alertDialog))
        alertDialog.show()
    }

    override fun showUsers(list: List<UserEntity>?) {
        // Stops the refresh indicator started in onRoomChanged and replaces the adapter. A null
        // list is passed straight to SytalioAdapter.
        refreshLayout.isRefreshing = false
        recyclerView.adapter = SytalioAdapter(mAct, this, list)
    }
}
