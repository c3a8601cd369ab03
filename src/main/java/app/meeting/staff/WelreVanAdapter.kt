/*
 * Shows staff as rows with a first name, a surname and an avatar, built from a list of staff ids
 * and a list of names that line up by position.
 */
package app.meeting.staff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R

/**
 * staffIds is stored as the adapter's items and staffNames is read at the same index, so the names
 * list needs an entry for every id position that gets bound, or binding throws
 * IndexOutOfBoundsException.
 */
class WelreVanAdapter(ctx: Context, staffIds: List<String>, private val staffNames: List<String>) : BaseRecyclerAdapter<String>() {
    init {
        this.context = ctx
        this.items = staffIds
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val staffViewHolder = holder as StaffViewHolder

        // names are stored as "<first name> <surname>"
        val space = staffNames[position].indexOf(" ")
        // "Ann Lee" gives "Ann" and "Lee". A name with no space is all first name, with an empty
        // surname.
        val sName = if (space < 0) "" else staffNames[position].substring(space + 1)
        val fName = if (space < 0) staffNames[position] else staffNames[position].substring(0, space)

        staffViewHolder.firstNameView.text = fName
        staffViewHolder.surnameView.text = sName
        // The avatar is looked up by the staff id at this position, not by the name, so a mismatch
        // between the two lists shows one person's picture beside another's name.
        AppUtils.loadAvatar(context, staffViewHolder.avatarView, items[position], "staff", false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with the parent's context rather than the context passed to the
        // constructor.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_staff_meeting_staff, parent, false)
        return StaffViewHolder(view)
    }

    /**
     * The three views are found once when the row is created and reused on every later bind.
     */
    class StaffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val surnameView: TextView = view.findViewById<CustomTextView>(ViewIds.item_meeting_staff_tv_sname)
        val firstNameView: TextView = view.findViewById<CustomTextView>(ViewIds.item_meeting_staff_tv_fname)
        val avatarView: ImageView = view.findViewById<CircularImageView>(ViewIds.item_meeting_staff_imv_profile)
    }
}
