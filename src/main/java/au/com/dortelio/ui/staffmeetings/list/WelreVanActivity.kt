/*
 * Lists meeting entries and lets the user open one or add a new one. MeetingPresenter loads the
 * list when the page starts, on pull-to-refresh and whenever a child activity returns RESULT_OK.
 * Results come back through showMeetings, which installs a new MeetingAdapter. Tapping a row opens
 * WelreVanDetailsActivity with its MeetingEntity. The right toolbar button opens
 * AddWelreVanActivity. Both screens start for a result, so a change made there triggers a reload
 * here.
 */
package au.com.dortelio.ui.staffmeetings.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity
import au.com.dortelio.us.R
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.staff.meeting.MeetingAdapter
import app.staff.meeting.MeetingPresenter
import app.staff.meeting.MeetingView
import app.util.AppUtils

class WelreVanActivity : BaseViewModelActivity<MeetingView, MeetingPresenter>(),
    MeetingView, OnItemClickListener {
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        // Attaching comes before loadMeetings so the presenter can call showMeetings on this
        // activity.
        attachView(this)
        AppUtils.setupLinearLayoutManager(
            this,
            findViewById(ViewIds.staff_meeting_recycler_view),
            true, false,
            R.drawable.divider_line_primary
        )

        findViewById<SwipeRefreshLayout>(ViewIds.staff_meeting_refresh)
            .setOnRefreshListener {
                // The spinner is cleared at once, so a swipe only starts a reload.
                findViewById<SwipeRefreshLayout>(ViewIds.staff_meeting_refresh).isRefreshing = false
                (viewModelHolder.viewModel as MeetingPresenter).loadMeetings()
            }
        (viewModelHolder.viewModel as MeetingPresenter).loadMeetings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so RESULT_OK from the details screen (request 12) and
        // from the add screen (request 1) both reload the list. Any other code, including a
        // cancel, leaves the list as it is.
        when (resultCode) {
            Activity.RESULT_OK -> (viewModelHolder.viewModel as MeetingPresenter).loadMeetings()
        }
    }

    override fun showMeetings(meeting: List<MeetingEntity>) {
        findViewById<RecyclerView>(ViewIds.staff_meeting_recycler_view).adapter =
            MeetingAdapter(this, meeting)
    }

    override fun getViewModelClass(): Class<MeetingPresenter> = MeetingPresenter::class.java

    override fun getLayoutId(): Int = R.layout.activity_staff_meeting

    override fun setupToolbar() {
        super.setupToolbar()
        tvBarTitle.setText(R.string.staff_meeting_minutes)
        // The add icon here matches onBarRightClick, which opens the add screen.
        btnBarRight.setImageResource(R.drawable.ic_action_add)

        btnBarLeft.setImageResource(R.drawable.ic_action_back)
    }

    override fun onItemClick(`object`: Any?, view: View?, position: Int) {
        val intent = Intent(this, WelreVanDetailsActivity::class.java)
        // The details screen has to read the entity under the same "intent_program_detail" key.
        // putExtra accepts it only if MeetingEntity is Serializable or Parcelable.
        intent.putExtra("intent_program_detail", `object` as MeetingEntity)
        startActivityForResult(intent, 12)
    }

    override fun onBarRightClick() {
        startActivityForResult(Intent(this, AddWelreVanActivity::class.java), 1)
    }
}
