/*
 * Shows one hazard log that arrives as a serialized intent extra and lets the user change its
 * status. setupToolbar reads the log into the lateinit field, and initPage then fills the detail
 * views from it, so setupToolbar must run first. Submitting sends the checked radio button's label
 * to the presenter. The presenter's answer comes back through showStatus, which closes the screen
 * with RESULT_OK only on success.
 */
package au.com.dortelio.ui.hazardlogs.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import e.a.a.a.addStatus.AddStatusPresenter
import e.a.a.a.addStatus.AddStatusView
import au.com.dortelio.entity.HazardEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_hazard_log_details.*
import java.util.Locale

class HazardLogDetailsActivity : BaseViewModelActivity<AddStatusView, AddStatusPresenter>(),
    AddStatusView {
    /**
     * Assigned in setupToolbar. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var log: HazardEntity

    override fun setupToolbar() {
        super.setupToolbar()
        // The cast throws if the extra is missing or is not a HazardEntity.
        log = intent.getSerializableExtra("intent_post_media") as HazardEntity
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        tvBarTitle.setText(R.string.hazard_maintain)
        btnBarRight.visibility = View.GONE
    }

    /**
     * On true it shows the success message, sets RESULT_OK and finishes. On false it shows an
     * error message and the screen stays open, so the user can submit again.
     */
    override fun showStatus(status: Boolean) {
        if (status) {
            showError(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        } else showError(R.string.err_update_password_fail)
    }

    override fun getLayoutId(): Int = R.layout.activity_hazard_log_details

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        //set Detail
        hazard_detail_lb_priority.text =
            String.format("%s :", getString(R.string.hazard_priority_level))

        hazard_detail_lb_date.text =
            String.format("%s :", getString(R.string.hazard_due_date))

        hazard_detail_lb_log_date.text =
            String.format("%s :", getString(R.string.date_logged))

        hazard_detail_tv_title.text = log.issue
        hazard_detail_tv_date.text = log.dueDate
        hazard_detail_tv_log_date.text = log.dateAdded.getDateString("yyyy-MM-dd")
        // Default color, kept only when the priority is outside 1 to 5.
        var color = R.color.colorPrimary
        // Maps priority to a label and a color. For example, 3 gives the medium label in the
        // medium color, while 0 or 6 gives empty text in colorPrimary.
        val text = when (log.priority) {
            1 -> {
                color = R.color.very_low
                getString(R.string.very_low)
            }
            2 -> {
                color = R.color.low
                getString(R.string.low)
            }
            3 -> {
                color = R.color.medium
                getString(R.string.medium)
            }
            4 -> {
                color = R.color.high
                getString(R.string.high)
            }
            5 -> {
                color = R.color.very_high
                getString(R.string.very_high)
            }
            else -> ""
        }
        hazard_detail_tv_priority.text = text
        hazard_detail_tv_priority.setTextColor(
            ContextCompat.getColor(
                this,
                color
            )
        )
        hazard_detail_tv_description.text = log.description
        // The solution and progress-note rows are made visible only when their text is non-empty.
        // Otherwise they keep their layout visibility.
        if (log.solution.isNotEmpty()) {
            hazard_detail_tv_solution.visibility = View.VISIBLE
            hazard_detail_lb_solution.visibility = View.VISIBLE
            hazard_detail_tv_solution.text = log.solution
        }
        if (log.progressNotes.isNotEmpty()) {
            hazard_detail_tv_progress_notes.visibility = View.VISIBLE
            hazard_detail_lb_progress_notes.visibility = View.VISIBLE
            hazard_detail_tv_progress_notes.text = log.progressNotes
        }

        // The comparison ignores case under Locale.US, against the localized strings. For example,
        // "IN PROGRESS" matches an "In Progress" resource. Any other status, including unknown
        // ones, selects the open button.
        val statusButton = if (log.status.toLowerCase(Locale.US) ==
            this.getString(R.string.in_progress).toLowerCase(Locale.US)
        ) {
            hazard_rb_status_in_progress
        } else {
            if (log.status.toLowerCase(Locale.US) == this.getString(R.string.resolved)
                    .toLowerCase(Locale.US)
            ) {
                hazard_rb_status_resolve
            } else {
                hazard_rb_status_open
            }
        }
        statusButton.isChecked = true
        // The media label and viewer are shown only for a non-null, non-empty URL.
        log.mediaUrl?.let {
            if (it.isNotEmpty()) {
                val mediaUrl = log.mediaUrl
                hazard_detail_lb_media.visibility = View.VISIBLE
                hazard_detail_mv_media.visibility = View.VISIBLE
                mediaUrl?.let {
                    hazard_detail_mv_media.setMedia(this, mediaUrl, null)
                }
            }
        }

        hazard_btn_submit.setOnClickListener {
            val checkedButton: RadioButton = findViewById(hazard_rg_status.checkedRadioButtonId)
            // The status sent is the button's displayed text, so it follows the current locale's
            // string.
            val status = checkedButton.text.toString()
            (presenter as AddStatusPresenter).addStatus(log.id, status)
        }
    }

    override fun getViewModelClass(): Class<AddStatusPresenter> = AddStatusPresenter::class.java
}
