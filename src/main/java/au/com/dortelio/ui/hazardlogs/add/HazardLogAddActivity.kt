/*
 * Lets the user enter a hazard log (issue, comments, solution, due date, priority and optional
 * media) and send it. The send button checks issue and date, shows a progress dialog and hands
 * mediaList to MediaUtils for upload. A result listener updates the dialog's percentage and, when
 * the upload reports success, calls submitHazardLog. submitHazardLog reads the form fields into a
 * JSON body and posts it on an io thread, with the outcome going to the presenter through
 * AddConsumer and AddErrorConsumer. showAddResult then closes the screen with RESULT_OK on
 * success.
 */
package au.com.dortelio.ui.hazardlogs.add

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.common.dialog.ProgressDialogFragment
import app.hazardlogs.add.AddConsumer
import app.hazardlogs.add.AddErrorConsumer
import e.a.a.a.add.AddPresenter
import e.a.a.a.add.AddView
import app.receiver.CallbackResultReceiver.ResultListener
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.MediaUtils
import app.util.UserNameKt
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_hazard_log_add.*
import java.util.Date

class HazardLogAddActivity : BaseViewModelActivity<AddView, AddPresenter>(), AddView {
    /**
     * Starts empty, so with no media picked the upload is started with an empty list.
     */
    var mediaList = ArrayList<MediaEntity>()
    /**
     * It is set in initPage, so onBarRightClick and hideLoading must not run before initPage.
     */
    lateinit var mLoadingView: ProgressDialogFragment

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        mLoadingView = ProgressDialogFragment().apply {
            dismissListener = DialogInterface.OnDismissListener {

            }
        }
        AppUtils.setupSpinnerFromResource(
            this, hazard_log_add_spn_priority, R.layout.item_spn_immunisation,
            R.array.hazard_priority
        )
        // One listener class serves both views, and the constructor argument 0 or 1 picks the date
        // picker or the media editor in onClick.
        hazard_log_add_edt_date.setOnClickListener(DateAndMediaClickListener(0))
        hazard_log_add_rl_media.setOnClickListener(DateAndMediaClickListener(1))
        // Today's date appears in yyyy-MM-dd form only as a hint, so the field stays empty until a
        // date is picked and the required check still applies.
        hazard_log_add_edt_date.hint = DateFormat.format("yyyy-MM-dd", Date()).toString()
    }

    /**
     * Only success is acted on: a failed result just hides the dialog and leaves the form filled
     * so the user can send again.
     */
    override fun showAddResult(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showError(R.string.hazard_log_added)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBarLeftClick() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onBarRightClick() {
        if (AppUtils.validateRequired(hazard_log_add_edt_issue) &&
            AppUtils.validateRequired(hazard_log_add_edt_date)
        ) {
            // The isAdded check stops a second tap from adding the same dialog fragment twice,
            // which the fragment manager rejects with an exception.
            if (!mLoadingView.isAdded) mLoadingView.show(supportFragmentManager, "")
            // The media is uploaded first; the log is sent once its URL is known
            val resultListener = ResultListener { resultCode, resultData ->
                when (resultCode) {
                    // Code 200 carries upload progress, and code 201 marks the end of the upload,
                    // with a success flag.
                    200 -> mLoadingView.setPercentage(resultData.getInt("intent_upload_service_progress"))
                    201 -> {
                        if (resultData.getBoolean("intent_upload_service_success")) {
                            // Even when the upload reports success, the cancel flag on
                            // FileUploadService stops the post and only hides the dialog.
                            if (FileUploadService.cancelled) {
                                hideLoading()
                                return@ResultListener
                            }
                            val uploadedUrl = resultData.getString("intent_upload_service_media_url")
                            // If no URL came back, the log is posted without media.
                            submitHazardLog(this, uploadedUrl ?: "")
                        } else {
                            showError(R.string.injury_report_media_fails)
                            hideLoading()
                        }
                    }
                }
            }
            MediaUtils().startUpload(this, mediaList, resultListener)
        }
    }

    override fun getLayoutId(): Int {
        // Setting the mode here applies it whenever the base class asks for the layout; with
        // ADJUST_RESIZE the window shrinks above the keyboard so lower fields can scroll into
        // view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_hazard_log_add
    }

    override fun setupToolbar() {
        super.setupToolbar()
        tvBarTitle.setText(R.string.hazard_maintain)
        btnBarRight.setImageResource(R.drawable.ic_action_send)
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
    }

    override fun getViewModelClass(): Class<AddPresenter> {
        return AddPresenter::class.java
    }

    /**
     * Request code 108 matches the one used by the media listener, and only an OK result with data
     * replaces mediaList and refreshes the count shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                108 -> {
                    if (data != null) {
                        mediaList = data.getSerializableExtra(
                            "intent_injury_media"
                        ) as ArrayList<MediaEntity>
                        hazard_log_add_tv_media.text = mediaList.size.toString()
                    }
                }
            }
        }
    }

    /**
     * Any exception from dismiss is swallowed, so the upload listener and showAddResult can call
     * this without checking the dialog's state.
     */
    override fun hideLoading() {
        try {
            mLoadingView.dismiss()
        } catch (ignored: Exception) {

        }
    }

    private inner class DateAndMediaClickListener(private val id: Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (id) {
                0 -> AppUtils.showDatePicker(
                    this@HazardLogAddActivity, v as EditText, Date(), null, false, false, null
                )
                1 -> {
                    // Passing the current list lets the editor open with the media already chosen.
                    val selected: ArrayList<MediaEntity> = mediaList
                    val intent = Intent(this@HazardLogAddActivity, EditMediaActivity::class.java)
                    intent.putExtra("intent_camera_show_video", true)
                    intent.putExtra("intent_camera_media_selected", selected)
                    startActivityForResult(intent, 108)
                }
            }
        }
    }

    companion object {

        fun submitHazardLog(activity: HazardLogAddActivity, uploadedUrl: String?) {
            // The caller in onBarRightClick always passes a non-null string, so from there the let
            // body always runs.
            uploadedUrl?.let { imageUrl ->
                val presenter: AddPresenter = activity.viewModel
                // Spinner positions start at 0, so the first priority is sent as 1, and with no
                // selection the position is -1, so 0 is sent.
                val priority = activity.hazard_log_add_spn_priority.selectedItemPosition + 1
                // Destructuring an Array uses its component1 to component4 operators, taking the
                // four field values in order.
                val (issue, comment, solution, dueDate) = arrayOf(
                    activity.hazard_log_add_edt_issue.text.toString(),
                    activity.hazard_log_add_edt_comment.text.toString(),
                    activity.hazard_log_add_edt_solution.text.toString(),
                    activity.hazard_log_add_edt_date.text.toString()
                )
                val entry = JsonObject().apply {
                    addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
                    addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""))
                    addProperty("PriorityLevel", priority)
                    addProperty("Issue", issue)
                    addProperty("Comments", comment)
                    addProperty("Solution", solution)
                    addProperty("DueDate", dueDate)
                    addProperty("MediaUrl", imageUrl)
                    addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""))
                    addProperty("Staff", UserNameKt.getStaffName())
                    addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                }
                // The fields are wrapped under a single "log" key, so the posted body has the form
                // {"log": {...}}.
                val dataJson = JsonObject().apply {
                    add("log", entry)
                }
                SleepServiceClient().service
                    .postHazardLog(dataJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddConsumer(presenter), AddErrorConsumer(presenter))
            }
        }
    }
}
