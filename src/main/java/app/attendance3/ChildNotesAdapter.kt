/*
 * Shows a mixed list where child detail entries act as name headers and report entries show a note
 * with its staff member and time. BaseRecyclerAdapter holds the items. onCreateViewHolder inflates
 * the same row layout for every position, and onBindViewHolder picks which of the row's three text
 * views are visible from the entry's type.
 */
package app.attendance3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ids.ViewIds
import app.base.list.BaseRecyclerAdapter
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R

class ChildNotesAdapter(items: List<BaseEntity>?) : BaseRecyclerAdapter<BaseEntity>() {

    /**
     * Stores the possibly null list in the base adapter's items field, which onBindViewHolder
     * indexes by position.
     */
    init { this.items = items }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_child_notes, parent, false)
        return ChildNotesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChildNotesViewHolder).apply {
            // Any entry that is not a ChildDetailEntity is cast to ReportEntity, so the list may
            // hold only these two types.
            when (val item = items[position]) {
                is ChildDetailEntity -> {
                    // Both branches set all three visibilities because rows are recycled; without
                    // this, a note row reused as a header would keep showing its note and staff
                    // lines.
                    tvNote.visibility = View.GONE
                    tvStaff.visibility = View.GONE
                    tvName.visibility = View.VISIBLE
                    tvName.text = item.child.name
                }
                else -> {
                    val report = item as ReportEntity
                    tvNote.visibility = View.VISIBLE
                    tvStaff.visibility = View.VISIBLE
                    tvName.visibility = View.GONE
                    // HH:mm is a 24-hour time, so a report added at 2:05 pm reads "By <staff> at
                    // 14:05".
                    tvStaff.text = "By %s at %s".format(
                        report.staff,
                        report.dateAdded?.getDateString("HH:mm")
                    )
                    tvNote.text = report.notes
                }
            }
        }
    }

    inner class ChildNotesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<CustomTextView>(ViewIds.item_dialog_child_notes_tv_name)
        val tvStaff = itemView.findViewById<CustomTextView>(ViewIds.item_dialog_child_notes_tv_staff)
        val tvNote = itemView.findViewById<CustomTextView>(ViewIds.item_dialog_child_notes_tv_note)
    }
}
