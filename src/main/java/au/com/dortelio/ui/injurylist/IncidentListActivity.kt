/*
 * Shows a list of injury incidents filtered by the status chosen in a spinner, and opens the
 * report or detail screens from it. Both the spinner's selection listener and swipe-to-refresh
 * call loadIncidents. loadIncidents reads the stored centre, user and token preferences plus the
 * spinner's status, then enqueues an asynchronous request whose IncidentListCallback reports to
 * the presenter. Tapping a row passes its child and incident ids to InjuryDetailActivity.
 */
package au.com.dortelio.ui.injurylist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.base.callback.SleepServiceClient
import app.injury.incident.IncidentListAdapter
import app.injury.incident.IncidentListCallback
import app.injury.incident.IncidentListPresenter
import app.injury.incident.IncidentListView
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity
import au.com.dortelio.ui.injuryreport.InjuryReportActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_incident_list.*
import java.util.Locale

class IncidentListActivity : BaseViewModelActivity<IncidentListView, IncidentListPresenter>(),
    IncidentListView,
    OnItemClickListener {

    override fun getLayoutId(): Int = R.layout.activity_incident_list

    override fun getViewModelClass(): Class<IncidentListPresenter> {
        return IncidentListPresenter::class.java
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        // attachView(this) runs before any listener below is set, so it precedes every load; each
        // load calls onViewReady on presenter.view.
        attachView(this)
        AppUtils.setupLinearLayoutManager(
            this,
            incident_list_rv,
            true,
            true,
            R.drawable.divider_line_primary
        )
        AppUtils.setupSpinnerFromResources(
            this,
            incident_list_status_spn,
            R.layout.item_spn_reflection,
            R.array.incidentReportStatus
        )
        // The refresh indicator is cleared at once rather than when the response arrives, so it
        // only marks that a reload was started.
        incident_list_srl.setOnRefreshListener {
            loadIncidents(this)
            incident_list_srl.isRefreshing = false
        }
        // No other step in initPage loads data, so the first list comes from this listener, and
        // every change of status reloads with the new filter.
        incident_list_status_spn.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                loadIncidents(this@IncidentListActivity)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    /**
     * Each result builds a fresh adapter, replacing the shown list entirely rather than appending
     * to it.
     */
    override fun showIncidents(incidents: List<InjuryEntity>) {
        incident_list_rv.adapter = IncidentListAdapter(this, incidents)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_action_add)
        txtBarTitle.text = getString(R.string.injury_reports)
    }

    override fun onBarRightClick() {
        startActivity(Intent(this, InjuryReportActivity::class.java))
    }

    /**
     * The clicked item must be an InjuryEntity or the cast throws; the detail screen receives the
     * child id, child name and incident id under the three keys below.
     */
    override fun onItemClick(item: Any?, v: View, position: Int) {
        val incident = item as InjuryEntity
        val intent = Intent(this, InjuryDetailActivity::class.java)
        intent.putExtra("intent_injury_child", incident.childId)
        intent.putExtra("intent_injury_child_name", incident.child)
        intent.putExtra("intent_injury_edit", incident.id)
        startActivity(intent)
    }

    companion object {

        /**
         * Builds the request from current state: the spinner's selected text is lowercased with
         * Locale.US so the value does not depend on the device locale (an entry shown as Open is
         * sent as open). The centre id, user id and token come from preferences, each falling back
         * to an empty string. onViewReady is called before the request is enqueued, and the
         * response arrives later on IncidentListCallback.
         */
        @JvmStatic
        fun loadIncidents(activity: IncidentListActivity) {
            val presenter = activity.viewModelHolder.viewModel
            val status = activity.incident_list_status_spn.selectedItem.toString().toLowerCase(Locale.US)
            presenter.view.onViewReady()
            SleepServiceClient().sleepService.getIncidents(
                (CustomPreferences.getPreference("pref_centre_id", "")),
                (CustomPreferences.getPreference("pref_user_id", "")),
                (CustomPreferences.getPreference<String>("pref_user_tkn", "")),
                status
            )
                .enqueue(
                    IncidentListCallback(
                        presenter
                    )
                )
        }
    }
}
