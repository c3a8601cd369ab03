/*
 * Shows a roster as a list with one responsible-person row on top, one note row at the bottom, and
 * one row per roster entry in between. getItemCount adds the two extra rows, and getItemViewType
 * maps each position to one of three view types. onCreateViewHolder inflates the matching layout
 * into the single RosterViewHolder class. onBindViewHolder fills each holder by type: the top row
 * builds one view per shift from shifts, the bottom row shows totalHours, and middle rows read
 * items at position minus one. Holders are recycled, so the branches reset visibility, child views
 * and click listeners left by an earlier bind.
 */
package app.roster.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseFragment
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import java.util.Locale

/**
 * shifts feeds the top row and totalHours the bottom row; both are read at bind time, so
 * reassigning them shows on the next bind of those rows.
 */
class RosterAdapter(
        fragment: BaseFragment, roster: List<BaseEntity>,
        var shifts :List<RosterEntity>?,
        var totalHours: String?) : BaseRecyclerAdapter<BaseEntity>() {

    /**
     * Built once from the fragment's context and reused for every row and every shift view.
     */
    val inflater: LayoutInflater

    init {
        context = fragment.requireContext()
        items = roster
        inflater = LayoutInflater.from(context)
        // This cast throws ClassCastException unless the fragment implements OnItemClickListener.
        listener = fragment as OnItemClickListener
    }

    override fun getItemCount(): Int {
        // There are two rows beyond the entries: the responsible-person row and the note row. A
        // null or empty items gives 2, so both extra rows still show. With 3 entries the count is
        // 5, and positions 1 to 3 are entries.
        return (items?.size ?: 0) + 2
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested before the last position, so with the minimum count of 2, position
        // 0 is TYPE_RP and position 1 is TYPE_NOTE.
        val condition: Boolean = position == 0

        when {
            condition -> {
                return TYPE_RP
            }
            position == itemCount - 1 -> {
                return TYPE_NOTE
            }
            else -> {
                return TYPE_ROSTER
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type shares RosterViewHolder; only the inflated layout differs.
        val resId = when (viewType) {
            TYPE_RP -> R.layout.item_roster_rp
            TYPE_NOTE -> R.layout.item_roster_note
            else -> R.layout.item_roster
        }

        // attachToRoot is false, so the layout's own params are kept and RecyclerView does the
        // attaching.
        val view = inflater.inflate(resId, parent, false)
        return RosterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as RosterViewHolder) {

            when (getItemViewType(position)) {
                TYPE_RP -> {
                    if (shifts.isNullOrEmpty()) {
                        shiftText!!.setText(R.string.no_responsible_person)
                        shiftLayout!!.visibility = View.GONE
                    } else {
                        // Removes shift views from an earlier bind of this recycled holder;
                        // without this, shifts would pile up on each rebind.
                        shiftLayout!!.removeAllViews()
                        shiftLayout.visibility = View.VISIBLE
                        for (shift in shifts!!) {
                            val view = inflater.inflate(R.layout.layout_roster_shift, null, false)
                            val shiftStaffName =
                                view.findViewById<CustomTextView>(ViewIds.item_roster_tv_rp_name)
                            val shiftType =
                                view.findViewById<CustomTextView>(ViewIds.item_roster_tv_session)
                            val staffRpAvatar =
                                view.findViewById<CircularImageView>(ViewIds.item_roster_imv_rp)
                            shiftStaffName!!.text = shift.staff
                            shiftType!!.text =
                                String.format("%s Session", shift.session)
                            AppUtils.loadAvatar(context, staffRpAvatar, shift.staffId, "staff", false)
                            // Width 0 with weight 1 gives each shift view an equal share of a
                            // horizontal LinearLayout's width. The params are set by hand because
                            // the view was inflated without a parent.
                            val params = LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
                            )
                            view.layoutParams = params

                            // This local position shadows the adapter position and holds the index
                            // to insert at. Lowercasing with Locale.US keeps the match the same in
                            // any device language. mid goes to index 1, late to the end, and any
                            // other session to index 0.
                            var position = when (shift.session.toLowerCase(
                                Locale.US
                            )) {
                                "mid" -> {
                                    1
                                }
                                "late" -> {
                                    shiftLayout.childCount
                                }
                                else -> 0
                            }

                            // An empty container takes its first view by plain append, since index
                            // 1 would be out of range there. Example with sessions arriving late,
                            // early, mid: late is appended, early goes to index 0 giving early,
                            // late, and mid goes to index 1 giving early, mid, late.
                            if (shiftLayout.childCount > 0) {
                                shiftLayout.addView(view, position)
                            } else {
                                shiftLayout.addView(view)
                            }
                        }
                    }
                }
                TYPE_NOTE -> {
                    // The note is hidden when there is no total-hours text or when
                    // AppUtils.isParentUser() returns true.
                    if (totalHours.isNullOrEmpty() || AppUtils.isParentUser()) {
                        note!!.visibility = View.GONE
                    } else {
                        note!!.visibility = View.VISIBLE
                        note.text = totalHours
                    }
                }
                else -> {
                    // Minus one skips the responsible-person row at position 0.
                    val type = items!![position - 1]

                    // UserEntity rows take one of two looks, a room header or a staff row, and
                    // return before the HomePopupEntity handling below.
                    if (type is UserEntity) {
                        // A room object shows only its name as a header and hides the roster
                        // content.
                        if (type.isRoomObject) {
                            header!!.text = type.name
                            rosterLayout!!.visibility = View.GONE
                            header.visibility = View.VISIBLE
                        } else {
                            header!!.visibility = View.GONE
                            rosterLayout!!.visibility = View.VISIBLE
                            nameStaff!!.text =
                                    if (type.isChecked) type.staff else type.name
                            if (type.leaveType.isNullOrEmpty()) {
                                leaveType!!.visibility = View.GONE
                            } else {
                                leaveType!!.visibility = View.VISIBLE
                                leaveType.text = type.leaveType
                            }
                            // Hides the detail columns that a HomePopupEntity bind may have left
                            // visible on this holder.
                            name!!.visibility = View.GONE
                            room!!.visibility = View.GONE
                            shift!!.visibility = View.GONE
                            lunch!!.visibility = View.GONE
                            qualify!!.visibility = View.GONE
                            nameStaff.visibility = View.VISIBLE
                            AppUtils.loadAvatar(context, avatar, type.id, "staff", false)
                        }
                        return@with
                    }
                    // Reverses every visibility the UserEntity branch may have set on this holder.
                    header!!.visibility = View.GONE
                    this.leaveType!!.visibility = View.GONE
                    nameStaff!!.visibility = View.GONE
                    name!!.visibility = View.VISIBLE
                    room!!.visibility = View.VISIBLE
                    shift!!.visibility = View.VISIBLE
                    lunch!!.visibility = View.VISIBLE
                    qualify!!.visibility = View.VISIBLE
                    rosterLayout!!.visibility = View.VISIBLE
                    // Any entry that is not a UserEntity must be a HomePopupEntity; the cast
                    // throws otherwise.
                    val userEntity = type as HomePopupEntity
                    name.text = userEntity.username
                    room.text = userEntity.roomName
                    shift.text = userEntity.shift
                    // The medication icon and click listener appear only when at least one of the
                    // three flags is set. The listener gets this adapter, the entry and the
                    // adapter position.
                    if (userEntity.isAsthma || userEntity.isFirstAid || userEntity.isAnaphylaxis) {
                        name.setOnClickListener(
                                HomePopupClickListener(
                                        this@RosterAdapter, userEntity,
                                        position
                                )
                        )
                        name.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.ic_menu_medication, 0
                        )
                    } else {
                        // Clears an icon and click listener left by an earlier bind of this holder.
                        name.setOnClickListener(null)
                        name.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, 0, 0
                        )
                    }
                    // A null or empty value shows a dash so the column is never blank.
                    qualify.text =
                            if (userEntity.qualifications.isNullOrEmpty().not())
                                userEntity.qualifications
                            else
                                "-"
                    lunch.text =
                            if (userEntity.lunch.isNullOrEmpty().not())
                                userEntity.lunch
                            else
                                "-"
                    // These entries load their avatar by staffId, while UserEntity staff rows use
                    // id.
                    AppUtils.loadAvatar(context, avatar, userEntity.staffId, "staff", false)
                }
            }
        }
    }


    /**
     * One holder class serves all three layouts, so a field is null when its id is absent from the
     * inflated layout. The !! in onBindViewHolder depend on each branch touching only views that
     * its view type's layout contains.
     */
    inner class RosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rosterLayout: ConstraintLayout? =
            itemView.findViewById(ViewIds.item_roster_ll) as ConstraintLayout?
        val avatar: ImageView? =
            itemView.findViewById(ViewIds.item_roster_imv_avatar) as CircularImageView?
        val name: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_name) as CustomClickTextView?
        val lunch: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_lunch) as CustomClickTextView?
        val qualify: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_qualify) as CustomClickTextView?
        val room: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_room) as CustomClickTextView?
        val shift: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_shift) as CustomClickTextView?
        val nameStaff: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_name_staff_filter) as CustomClickTextView?

        // for filter staff
        val leaveType: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_leave_type) as CustomClickTextView?
        // room name header
        val header: TextView? =
            itemView.findViewById(ViewIds.item_roster_tv_header) as CustomClickTextView?
        // total hours
        val note: TextView? =
            itemView.findViewById(ViewIds.roster_tv_note) as CustomTextView?
        // shift layout: mid shift & late shift
        val shiftLayout: LinearLayout? =
            itemView.findViewById(ViewIds.item_roster_rp_ll_shift) as LinearLayout?
        val shiftText: TextView? =
            itemView.findViewById(ViewIds.item_roster_rp_tv) as CustomTextView?


    }

    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder switch on
     * them. Any value other than TYPE_RP and TYPE_NOTE is treated as a roster row.
     */
    companion object {
        private const val TYPE_RP = 1
        private const val TYPE_ROSTER = 0
        private const val TYPE_NOTE = 2
    }

}
