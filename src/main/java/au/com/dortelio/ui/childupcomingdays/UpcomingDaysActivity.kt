/*
 * Lists a child's attendance reports, lets staff filter and page through them, and records
 * signatures against them. The child id from the launching intent drives everything: without it no
 * listener is attached and nothing loads. Choosing a spinner filter, pulling to refresh or
 * scrolling to the bottom all go through loadReports. Results come back through the presenter into
 * showReports, which either appends a page or rebuilds the adapter. Tapping a row's delete button
 * opens a not-attending dialog, while tapping the row itself uploads the drawn signature and then
 * sends it with the report's date to the attendance-signature endpoint.
 */
package au.com.dortelio.ui.childupcomingdays

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import au.com.dortelio.us.R
import app.attendance.AttendanceAdapter
import app.attendance.AttendancePresenter
import app.attendance.AttendanceView
import app.attendance.ListResultCallback
import app.attendance.SignatureConfirmListener
import app.attendance.SignatureUpdateCallback
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.common.listener.VerticalScrollListener
import app.receiver.CallbackResultReceiver
import app.util.AppUtils
import app.util.CustomPreferences
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_upcoming_days.*

class UpcomingDaysActivity :
    BaseViewModelActivity<AttendanceView, AttendancePresenter>(),
    AttendanceView, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    // Backs the adapter. A fresh load replaces it and a load-more extends it in place, so its size
    // is the offset of the next page.
    private var reports: ArrayList<ReportEntity> = arrayListOf()
    private lateinit var mAdapter: AttendanceAdapter
    // Set only when the intent carries the child id extra. loadReports and the signature upload
    // both read it, so neither may run before it is set.
    private lateinit var mChildId: String

    private val swipeCallback = object : VerticalScrollListener() {
        override fun onReachTop() {}
        // Requests the next page starting after the rows already held; with 50 rows held, the next
        // request uses offset 50.
        override fun onReachBottom() = loadReports(reports.size)
        override fun onScrollUp() {}
        override fun onScrollDown() {}
    }

    override fun getViewModelClass(): Class<AttendancePresenter> =
        AttendancePresenter::class.java

    override fun getLayoutId(): Int =
        R.layout.activity_upcoming_days

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        intent.getStringExtra("intent_injury_child")
            ?.let {
                mChildId = it
                upcoming_days_refresh_layout.setOnRefreshListener(this)
                upcoming_days_recycler_view.addOnScrollListener(swipeCallback)
                AppUtils.setupSpinnerFromResource(
                    this,
                    upcoming_days_spn_filter,
                    R.layout.item_spn_language_drop_down,
                    R.array.attendance_history_filter)

                AppUtils.setupLinearLayoutManager(this,
                    upcoming_days_recycler_view,
                    true,
                    true,
                    R.drawable.divider_line)
                upcoming_days_spn_filter.setOnItemSelectedListener(
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            v: View?,
                            position: Int,
                            id: Long,
                        ) = loadReports(0)

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    })
                // Selecting index 1 fires onItemSelected, which makes the first load from offset
                // 0. Picking another filter later restarts from 0 the same way.
                upcoming_days_spn_filter.setSelection(1)
            }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        var title = intent.getStringExtra("intent_injury_child_name").orEmpty()
        // On tablets the title joins the attendance-history label and the name with " - ", so
        // label L and name Sam give "L - Sam". On phones it is the name alone, or empty if the
        // extra is missing.
        if (resources.getBoolean(R.bool.is_tablet)) {
            title = String.format("%s - %s", getString(R.string.attendance_history), title)
        }
        txtBarTitle.text = title
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.visibility = View.INVISIBLE
    }

    // Any open progress dialog is closed first, and a failed dismiss is ignored. Passing false
    // stops there; passing true shows the signature-recorded message and redraws the list without
    // reloading it.
    override fun showLoading(isLoading: Boolean) {
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
        if (!isLoading) return
        showError(R.string.your_signature_recorded)
        mAdapter.notifyDataSetChanged()
    }

    override fun showReports(reports: List<ReportEntity>?, isLoadMore: Boolean) {
        // The refresh spinner is stopped even when the result is null, so a load without data does
        // not leave it spinning.
        upcoming_days_refresh_layout.isRefreshing = false
        if (reports == null) return
        if (isLoadMore) {
            this.reports.addAll(reports)
            mAdapter.notifyDataSetChanged()
        } else {
            // swiping is only enabled for upcoming attendance
            var swipeMode = 0
            // Row swiping (mode 3) is enabled only while the upcoming filter is selected; every
            // other filter gets mode 0.
            if (upcoming_days_spn_filter.selectedItem.toString() == getString(R.string.upcoming_attendance))
                swipeMode =
                    3
            upcoming_days_recycler_view.setSwipeMode(swipeMode)

            // A fresh load swaps in the returned list and builds a new adapter with the current
            // filter label, discarding earlier pages.
            this.reports = reports as ArrayList<ReportEntity>
            mAdapter = AttendanceAdapter(this,
                upcoming_days_spn_filter.selectedItem.toString(),
                this.reports)
            upcoming_days_recycler_view.adapter = mAdapter
        }
    }

    private fun loadReports(offset: Int) {
        upcoming_days_refresh_layout.isRefreshing = true
        val selected = upcoming_days_spn_filter.selectedItem.toString()
        // Known filter labels map to the API status values, so the upcoming label becomes
        // "upcoming". Any other label is sent unchanged.
        val status =
            when (selected) {
                getString(R.string.upcoming_attendance) -> "upcoming"
                getString(R.string.previous_attendance) -> "previous"
                getString(R.string.absent_attendance) -> "notattending"
                else -> selected
            }
        val childId = mChildId
        val presenter = (presenterHolder.presenter as AttendancePresenter?)!!
        // Requests up to 50 reports from the given offset, using the stored centre, user and token
        // preferences. The response goes to ListResultCallback, which is built with the presenter
        // and the same offset.
        SleepServiceClient().sleepService.getAttendanceHistory(
            CustomPreferences.getPreferences("pref_centre_id", ""),
            status,
            childId,
            CustomPreferences.getPreferences("pref_user_id", ""),
            CustomPreferences.getPreferences("pref_user_tkn", ""),
            offset,
            50)
            .enqueue(ListResultCallback(presenter, offset) as retrofit2.Callback<List<ReportEntity>>)
    }

    override fun onItemClick(item: Any, view: View, position: Int) {
        val report = item as ReportEntity
        // The delete button opens the not-attending dialog; a click on any other view is treated
        // as signing the row.
        if (view.id == R.id.item_notification_btn_delete) {
            // Swiped-open rows are closed first, so the list is back in its normal state when the
            // dialog appears.
            upcoming_days_recycler_view.swipeTouchListener.closeOpenedItems()

            val dialogBuilder = AlertDialog.Builder(this)
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_not_attending, null)
            dialogBuilder.setCancelable(true)
            dialogBuilder.setView(dialogView)
            // The title is the not-attending label, then on a new line the child followed by the
            // date in parentheses, as in "child(date)".
            val title = String.format("%s\n%s(%s)",
                getString(R.string.main_popup_not_attending),
                report.child,
                report.attendanceDate
            )

            val tvDialogOK = dialogView.findViewById<CustomClickTextView>(
                R.id.dialog_non_attendance_btn_ok)
            val tvTitle = dialogView.findViewById<CustomTextView>(
                R.id.dialog_non_attendance_lb_title)
            val edtComment = dialogView.findViewById<CustomEditText>(
                R.id.dialog_non_attendance_edt_comment)
            val signatureView = dialogView.findViewById<SignatureView>(
                R.id.dialog_non_attendance_signature_view)

            tvTitle.text = title
            edtComment.setHint(R.string.comments_reason)
            signatureView.setHint(R.string.signature)

            val alertDialog = dialogBuilder.create()

            // The comment field, the signature pad, the report and the dialog itself all go to
            // SignatureConfirmListener, which handles the confirm tap.
            tvDialogOK.setOnClickListener(SignatureConfirmListener(this, signatureView, report, edtComment,
                alertDialog))

            alertDialog.show()

        } else {
            val layoutParent = view as LinearLayout
            val agreementBox =
                layoutParent.findViewById<CheckBox>(R.id.item_upcoming_days_cb_agreement)
            val signatureView = layoutParent.findViewById<SignatureView>(R.id.item_upcoming_days_sv)
            // Clicks on a row whose agreement box is unticked are ignored. A ticked box with an
            // empty pad shows an error instead of uploading.
            if (!agreementBox.isChecked) return
            if (signatureView.signaturePad.isEmpty) {
                showError(R.string.must_sign_signature)
                return
            }
            onViewReady()

            val signatureDraw: Bitmap? = signatureView.signaturePad.signatureBitmap

            app.util2.AppUtils.uploadSignature(this, signatureDraw, object : CallbackResultReceiver.ResultListener {
                override fun onResult(resultCode: Int, bundleResult: Bundle) {
                    // The bitmap is recycled as soon as the upload answers, whether or not it
                    // succeeded, so it must not be used after this point.
                    signatureDraw!!.recycle()
                    // Without a media URL under this key the upload failed, so the progress dialog
                    // is closed, the failure shown and nothing is sent.
                    val imgLink = bundleResult.getString("intent_upload_service_media_url")
                    if (imgLink.isNullOrEmpty()) {
                        showLoading(false)
                        showError(R.string.upload_fails)
                        return
                    }

                    // After a successful upload, the returned media URL is sent as the signature
                    // inside an "attendance" object, together with the token, staff, child, centre
                    // and the report's date. SignatureUpdateCallback receives the report and the
                    // URL along with the presenter.
                    val currentPresenter = (presenterHolder.presenter as AttendancePresenter?)!!
                    val childId = mChildId
                    val bodyMap = JsonObject()
                    bodyMap.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                    bodyMap.addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""))
                    bodyMap.addProperty("ChildId", childId)
                    bodyMap.addProperty("Signature", imgLink)
                    bodyMap.addProperty("CentreId", CustomPreferences.getPreferences(
                        "pref_centre_id",
                        ""))
                    bodyMap.addProperty("AttendanceDate", report.attendanceDate)
                    val requestBody = JsonObject()
                    requestBody.add("attendance", bodyMap)
                    SleepServiceClient().sleepService.updateAttendanceSignature(requestBody)
                        .enqueue(SignatureUpdateCallback(currentPresenter, report, imgLink))
                }
            })
        }
    }

    // Pull-to-refresh reloads from offset 0, replacing the list rather than appending to it.
    override fun onRefresh() = loadReports(0)
}
