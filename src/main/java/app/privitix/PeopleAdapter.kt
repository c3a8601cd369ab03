/*
 * Lists people grouped under room header rows, each with a checkbox, in either single-choice or
 * multi-choice mode. setItems groups the entities and redraws the list. onBindViewHolder shows a
 * header row or a person row depending on isRoomObject. The selection lives in the isChecked flag
 * on the shared UserEntity objects: the click listeners flip that flag and ask for rows to be
 * rebound, and getCheckedUsers reads the flags back. Header rows are never returned as checked
 * people.
 */
package app.privitix

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.ids.ViewIds
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import java.util.Calendar
import java.util.Date

/**
 * singleChoice hides header checkboxes and ignores header clicks, and it keeps at most one person
 * checked through the person-row click handler.
 */
class PeopleAdapter(private val singleChoice: Boolean, ctx: Context) : BaseRecyclerAdapter<UserEntity>() {
    init {
        this.context = ctx
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PeopleViewHolder

        val user = items[position]
        // A room entry takes the whole row, so the person views are hidden and only the header
        // text and its checkbox show.
        if (user.isRoomObject) {
            viewHolder.nameView.visibility = View.GONE
            viewHolder.checkBox.visibility = View.GONE
            viewHolder.avatarView.visibility = View.GONE
            viewHolder.headerView.visibility = View.VISIBLE
            viewHolder.headerView.text = user.roomName
            if (!singleChoice) {
                viewHolder.headerCheckBox.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the checkbox's space in the layout, and the early return skips
                // setting its checked state, because that state has no meaning in single choice.
                viewHolder.headerCheckBox.visibility = View.INVISIBLE
                return
            }
            viewHolder.headerCheckBox.isChecked = user.isChecked
        } else {
            viewHolder.headerCheckBox.visibility = View.GONE
            viewHolder.headerView.visibility = View.GONE

            viewHolder.nameView.visibility = View.VISIBLE
            viewHolder.checkBox.visibility = View.VISIBLE
            viewHolder.avatarView.visibility = View.VISIBLE

            // people who are not in the centre are shown struck through
            viewHolder.nameView.paintFlags = if (user.isInCentre)
                viewHolder.nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            else
                viewHolder.nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            var name = user.name

            // The preference is read again on every bind, so a change shows as rows are rebound.
            val showFullName = CustomPreferences.getBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false)

            // The short form is the first word plus the initial of the second. "Ann Marie Lee"
            // splits into ["Ann","Marie","Lee"] and shows "Ann M". "Ann  Lee" with two spaces
            // gives an empty second word and shows just "Ann".
            if (!showFullName) {
                val array = name.trim { it <= ' ' }.split(" ").toTypedArray()
                name = array[0]
                if (array.size > 1 && array[1].isNotEmpty()) {
                    name = "$name ${array[1][0]}"
                }
            }

            viewHolder.nameView.text = name
            // People with isNoPost get an icon at the end of the name. It is cleared otherwise,
            // because the row may be recycled from one that had it.
            if (user.isNoPost)
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_tag, 0)
            else
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            AppUtils.loadImageResized(context, viewHolder.avatarView, user.picture, R.drawable.ic_image_holder, 1)
            viewHolder.checkBox.isChecked = user.isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_people, parent, false)
        return PeopleViewHolder(view)
    }

    /**
     * Positions in binding and in both click handlers index into this grouped list, which mixes
     * room entries and people. It is replaced as a whole and every row is redrawn.
     */
    fun setItems(items: List<UserEntity>?) {
        this.items = app.util2.AppUtils.groupByRoom(items)
        notifyDataSetChanged()
    }

    inner class PeopleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById<CustomClickTextView>(ViewIds.item_people_tv_name)
        var avatarView: ImageView = view.findViewById<CircularImageView>(ViewIds.item_people_imv_avatar)
        var checkBox: CheckBox = view.findViewById(ViewIds.item_people_cb)
        var headerView: TextView = view.findViewById<CustomTextView>(ViewIds.item_people_tv_header)
        var headerCheckBox: CheckBox = view.findViewById(ViewIds.item_people_cb_header)

        init {
            // Action 0 handles the person part of the row and action 1 handles the header part.
            // Both listeners use this holder to find the current adapter position.
            view.findViewById<RelativeLayout>(ViewIds.item_people_ll).setOnClickListener(PeopleClickListener(0, this))
            view.findViewById<RelativeLayout>(ViewIds.item_people_rl_header).setOnClickListener(PeopleClickListener(1, this))
        }

        inner class PeopleClickListener(private val action: Int, private val holder: Any) : View.OnClickListener {

            override fun onClick(v: View) {
                val holder = holder as PeopleViewHolder
                when (action) {
                    // adapterPosition is negative while the row has no position in the adapter,
                    // for example during removal, so those clicks are ignored.
                    0 -> if (items != null && items!!.isNotEmpty() && holder.adapterPosition >= 0) {
                        val user = items!![holder.adapterPosition]
                        if (singleChoice) {
                            // Only one person stays checked. Clicking someone else clears the
                            // first checked person in list order, which is the same entity
                            // getCheckedUsers()[0] returns. Clicking the person already checked does
                            // nothing, so the choice cannot be cleared this way.
                            if (getCheckedUsers().isEmpty() || user.getId() != getCheckedUsers()[0].getId()) {
                                for (i in items!!.indices) {
                                    val entity = items!![i]
                                    if (!entity.isRoomObject && entity.isChecked) {
                                        getCheckedUsers()[0].isChecked = false
                                        // Only the row of the cleared person is rebound, at the
                                        // index found in the loop.
                                        notifyItemChanged(i)
                                        break
                                    }
                                }

                                // In the usual state, with no one or one other person checked,
                                // this checks the clicked person.
                                user.isChecked = !user.isChecked
                                notifyItemChanged(holder.adapterPosition)
                            }
                        } else {
                            // The flag and the checkbox are flipped together without notifying, so
                            // the row shows the change without being rebound.
                            user.isChecked = !user.isChecked
                            holder.checkBox.isChecked = !holder.checkBox.isChecked
                        }
                    }
                    1 -> if (!singleChoice && holder.adapterPosition >= 0) {
                        // toggling a room header toggles everyone in that room
                        val parent = items!![holder.adapterPosition]
                        parent.isChecked = !parent.isChecked
                        // Every entity with the header's roomId is set to the header's new state,
                        // and the header itself matches too. Example: clicking an unchecked header
                        // over two people, one of them checked, checks the header and both people.
                        for (i in items!!.indices) {
                            val entity = items!![i]
                            if (entity.roomId == parent.roomId) {
                                entity.isChecked = parent.isChecked
                                notifyItemChanged(i)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds a new list on each call, in list order, skipping room entries. It is empty when items
     * is null. The click handler calls it several times, and each call scans the whole list again.
     */
    fun getCheckedUsers(): List<UserEntity> {
            val checkedUsers = ArrayList<UserEntity>()
            items?.let {
                for (user in it) {
                    if (user.isRoomObject || !user.isChecked) {
                        continue
                    }
                    checkedUsers.add(user)
                }
            }
            return checkedUsers
        }
}
