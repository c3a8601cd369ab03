/*
 * Opens a dialog listing one group of a meeting's staff: the attendees for type 0, the apologies
 * for type 1. The staff list is fixed when the listener is built. Each click builds a new dialog
 * with its own list and a cancel button that dismisses it.
 */
package au.com.dortelio.ui.staffmeetings.details

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.meeting.staff.DialogDismissListener
import app.reflection.staff.StaffAdapter
import app.util.AppUtils
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

/**
 * Shows the staff of a meeting in a dialog: type 0 the staff attending, type 1 those who sent
 * apologies. The dialog takes its title from the matching choice on the screen.
 */
class AttendeeListClickListener(
    private val type: Int,
    private val activity: WelreVanDetailsActivity,
    private val staffs: List<UserEntity>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog title is whatever text the matching radio button shows on the screen; if that
        // button is not found, the dialog has no title.
        val titleView = activity.findViewById<RadioButton>(
            if (type == 0) R.id.meeting_detail_rb_attending else R.id.meeting_detail_rb_apologies
        )
        // Inflated with no parent because the dialog supplies the container when setView attaches
        // it.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_reflection_staffs, null)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(titleView?.text)
            .setView(dialogView)
            .create()
        // Only the cancel button is left, so the dialog just shows the list and closes.
        dialogView.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_ok).visibility = View.GONE
        dialogView.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_cancel)
            .setOnClickListener(DialogDismissListener(dialog))
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_rv_reflection_staffs)
        AppUtils.setupLinearLayoutManager(activity, recyclerView, true, true, R.drawable.divider_line_primary)
        recyclerView.adapter = StaffAdapter(activity, staffs, false)
        dialog.show()
    }
}
