/*
 * Shows one roster passed in the fragment arguments and opens a medication dialog for an entry.
 * initViews reads the RosterEntity and shows an empty message when it has no entries. Otherwise it
 * sorts the entries by shift and hands them, the responsible-person shifts and the host activity's
 * total hours to RosterAdapter. The adapter holds this fragment as its OnItemClickListener.
 * onItemClick builds a dialog that marks the entry's anaphylaxis, asthma and first aid flags with
 * a check or a cross, and its OK view dismisses it through DismissClickListener.
 */
package app.roster.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.mvvm.base.BaseFragment
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import android.widget.ImageView

class RosterFragment : BaseFragment(), OnItemClickListener {
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Without a RosterEntity under BUNDLE_ROSTER, initViews changes nothing.
        val rosterEntity = arguments?.getSerializable("BUNDLE_ROSTER") as RosterEntity?
        if (rosterEntity != null) {
            // With no entries it shows the empty text and hides the list, so no adapter is set.
            if (rosterEntity.childList.isNullOrEmpty()) {
                val tvEmpty =
                    requireView().findViewById<CustomTextView>(ViewIds.fm_roster_tv_empty) as CustomTextView
                tvEmpty.visibility = View.VISIBLE
                val rlvRoster =
                    requireView().findViewById<RecyclerView>(ViewIds.fm_roster_recycler_view)
                rlvRoster.visibility = View.GONE
            } else {
                // The list gets its layout manager and divider before the adapter is attached
                // below.
                AppUtils.setupLinearLayoutManager(
                    activity,
                    requireView().findViewById<RecyclerView>(ViewIds.fm_roster_recycler_view),
                    true,
                    false,
                    R.drawable.divider_line_primary
                )


                // Sorts childList in place, so the list the adapter receives is the same one, now
                // ordered by shift. The cast needs an ArrayList, and the comparator needs every
                // entry to be a HomePopupEntity. Any exception is swallowed, and the adapter gets
                // the list as it stands.
                try {
                    // sort
                    val childList = rosterEntity.childList as ArrayList<BaseEntity>
                    if (childList.size > 1)
                        childList.sortWith(ShiftComparator())
                } catch (e: Exception) {
                }

                // Casts the host to RosterActivity, so this fragment must be hosted by one.
                val totalHours = (activity as RosterActivity).mTotalHours
                // rp supplies the shifts for the adapter's top row.
                val adapter = RosterAdapter(this, rosterEntity.childList, rosterEntity.rp, totalHours)
                val rlvRoster =
                    requireView().findViewById<RecyclerView>(ViewIds.fm_roster_recycler_view)
                rlvRoster.adapter = adapter
            }
        }
    }

    override fun onItemClick(item: Any?, view: View?, position: Int) {
        // item must be a HomePopupEntity; the cast throws otherwise.
        val userEntity = item as HomePopupEntity

        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        val dialogView: View = inflater.inflate(R.layout.dialog_roster_medication, null)

        // Cancelable lets the back key dismiss the dialog as well as the OK view.
        builder.setCancelable(true)
        builder.setView(dialogView)

        // Each of the three flags shows a check tinted colorPrimary when set and a cross tinted
        // red when not. SRC_IN replaces the icon's colors with the tint while keeping its shape.
        var colorAnaphylaxis: Int
        if (userEntity.isAnaphylaxis) {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_anaphylaxis)
                    .setImageResource(R.drawable.ic_across_service_check)
            colorAnaphylaxis = R.color.colorPrimary
        } else {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_anaphylaxis)
                    .setImageResource(R.drawable.ic_across_service_x)
            colorAnaphylaxis = R.color.red
        }
        dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_anaphylaxis)
            .setColorFilter(
                ContextCompat.getColor(activity!!, colorAnaphylaxis),
                PorterDuff.Mode.SRC_IN
            )


        var colorAsthma: Int
        if (userEntity.isAsthma) {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_asthma)
                    .setImageResource(R.drawable.ic_across_service_check)
            colorAsthma = R.color.colorPrimary
        } else {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_asthma)
                    .setImageResource(R.drawable.ic_across_service_x)
            colorAsthma = R.color.red
        }
        dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_asthma)
            .setColorFilter(activity!!.getColor(colorAsthma), PorterDuff.Mode.SRC_IN)

        var colorFirstAid: Int
        if (userEntity.isFirstAid) {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_first_aid)
                    .setImageResource(R.drawable.ic_across_service_check)
            colorFirstAid = R.color.colorPrimary
        } else {
            dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_first_aid)
                    .setImageResource(R.drawable.ic_across_service_x)
            colorFirstAid = R.color.red
        }
        dialogView.findViewById<ImageView>(ViewIds.dialog_roster_medication_imv_first_aid)
            .setColorFilter(activity!!.getColor(colorFirstAid), PorterDuff.Mode.SRC_IN)


        // The dialog is created before the OK listener is attached, so DismissClickListener can
        // hold this instance.
        val alertDialog = builder.create()
        (dialogView.findViewById(ViewIds.dialog_roster_medication_btn_ok) as CustomClickTextView)
                .setOnClickListener(DismissClickListener(alertDialog))
        alertDialog.show()
    }


    override fun onDestroyView() {
        // Only defers to BaseFragment; this fragment keeps no view references of its own to
        // release.
        super.onDestroyView()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_roster
    }

    class DismissClickListener(private val dialog: AlertDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Orders entries by the natural ordering of their shift values, and compareValues puts null
     * shifts first. Both arguments are cast to HomePopupEntity, so a list holding any other
     * BaseEntity type throws here.
     */
    class ShiftComparator : Comparator<BaseEntity> {
        override fun compare(o1: BaseEntity?, o2: BaseEntity?): Int {
            val shift1 = (o1 as HomePopupEntity).shift
            val shift2 = (o2 as HomePopupEntity).shift
            return compareValues(shift1, shift2)
        }
    }
}
