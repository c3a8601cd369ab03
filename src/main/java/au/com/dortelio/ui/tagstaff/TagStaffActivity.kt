/*
 * Lets the user pick staff members to tag and hands the picks back to the calling screen. On start
 * it reads the already-tagged people from the intent, shows progress and asks the report service
 * for all staff, using the stored centre id, user id and token. The response goes to
 * StaffLoadCallback together with the already-tagged list. showStaff puts the staff list into the
 * recycler view. The right bar button returns the checked entries under the same extra key, and
 * the left button cancels with no data.
 */
package au.com.dortelio.ui.tagstaff

import android.content.Intent
import android.os.Bundle
import app.base.callback.ReportServiceClient
import app.reflection.staff.ReflectionStaffView
import app.reflection.staff.StaffAdapter
import app.reflection.staff.StaffLoadCallback
import app.reflection.staff.StaffPresenter
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_tag_staff.*

class TagStaffActivity :
    BaseViewModelActivity<ReflectionStaffView, StaffPresenter>(),
    ReflectionStaffView {

    override fun getLayoutId(): Int = R.layout.activity_tag_staff

    override fun initPage(bundle: Bundle?) {
        super.initPage(bundle)
        // This activity is attached as the view first, because the presenter's view is used just
        // below to show progress.
        attachView(this)
        // If the extra is absent, an empty list is used, so the callback always gets a non-null
        // list.
        val tobeTaggedPeople = intent.getSerializableExtra(
            "intent_tag_people"
        ) as List<UserEntity>? ?: ArrayList()
        with(viewModelHolder.presenter!!) {
            view.showProgress()
            ReportServiceClient().reportDataService.getAllStaff(
                CustomPreferences.getPreferences(
                    "pref_centre_id", ""
                ),
                CustomPreferences.getPreferences(
                    "pref_user_id", ""
                ),
                CustomPreferences.getPreferences(
                    "pref_user_tkn", ""
                )
            ).enqueue(StaffLoadCallback(this, tobeTaggedPeople) as retrofit2.Callback<List<UserEntity>>)
        }
    }

    override fun showStaff(staffs: List<UserEntity>) {
        // The recycler view is set up each time showStaff runs, and its adapter is then replaced
        // with one built on the new list.
        AppUtils.setupRecyclerView(
            this, tag_staff_recycler_view, true, true, R.drawable.divider_line_primary
        )
        tag_staff_recycler_view.adapter = StaffAdapter(
            this, staffs, true
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_action_check)
        txtBarTitle.setText(R.string.tag_staff)
    }

    override fun onBarLeftClick() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    override fun onBarRightClick() {
        val returnIntent = Intent()
        if (tag_staff_recycler_view.adapter != null) {
            val adapter = tag_staff_recycler_view.adapter as StaffAdapter
            val checkedStaff = ArrayList<UserEntity>()
            (adapter.items as List<UserEntity>?)?.filterTo(checkedStaff) {
                !it.isRoomObject && it.isChecked
            }
            // The output uses the same key as the input, so the caller can pass this result back
            // in next time.
            returnIntent.putExtra("intent_tag_people", checkedStaff)
        }
        // RESULT_OK is sent even when no adapter is set, and in that case the intent carries no
        // extra.
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun getViewModelClass(): Class<StaffPresenter> = StaffPresenter::class.java
}
