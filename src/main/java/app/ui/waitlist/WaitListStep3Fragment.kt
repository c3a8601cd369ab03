/*
 * Runs the third wait-list step. On Next, it copies the trimmed comment into the WaitListEntity
 * from the fragment arguments, sets the centre name and ID from preferences, nests the entity
 * under a "waitlist" key, and sends it with WaitListCallback handling the reply. The host activity
 * must be a WaitListActivity whose view model is a WaitListPresenter.
 */
package app.ui.waitlist

import android.view.View
import au.com.dortelio.entity.WaitListEntity
import au.com.dortelio.mvvm.base.BaseFragment
import au.com.dortelio.ui.waitlist.WaitListActivity
import au.com.dortelio.us.R
import app.net.service.ServiceClient
import app.util.CustomPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_wait_list_step_3.*

class WaitListStep3Fragment : BaseFragment() {

    override fun onBarLeftClick() {
        mActivity.hideKeyboard()
        mActivity.onBackPressed()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wait_list_step_3
    }

    override fun initViews() {
        wait_list_step_3_btn_next.setOnClickListener {
            // The fragment must have arguments; if the "waitlist_entity" entry is missing, the
            // click does nothing.
            val waitListEntity = arguments!!.getSerializable("waitlist_entity") as WaitListEntity?
            if (waitListEntity != null) {
                // Trimming removes leading and trailing characters at or below a space, such as
                // spaces, tabs and newlines.
                waitListEntity.additionalInformation = wait_list_step_3_edt_comment.text.toString().trim { it <= ' ' }
                (mActivity as WaitListActivity).apply {
                    (viewModelHolder.viewModel as WaitListPresenter).apply {
                        view.showLoading()
                        val centreName = CustomPreferences.getPreferences("pref_centre_name","")
                        waitListEntity.setCentre(centreName)
                        val centreId = CustomPreferences.getPreferences("pref_centre_id","")
                        waitListEntity.setCentreId(centreId)
                        val parent = JsonObject()

                        parent.add("waitlist", Gson().toJsonTree(waitListEntity))
                        ServiceClient().apiService.getWaitList(parent)
                            .enqueue(WaitListCallback(this))
                    }
                }
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        // INVISIBLE hides the right bar button but keeps its space in the layout.
        btnBarRight.visibility = View.INVISIBLE
        txtBarTitle.setText(R.string.title_step_3)
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
    }
}
