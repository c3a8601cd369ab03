/*
 * Spinner adapter that labels each row with a user's name, reading from the users list rather than
 * the ArrayAdapter's own item storage. getView and getDropDownView both delegate to
 * createItemView, so the closed spinner and its dropdown rows look the same, and getCount takes
 * the row count from that same list.
 */
package app.availability

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.ids.ViewIds
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

class ChildSpinnerAdapter(
    context: Context,
    resource: Int, val users: List<UserEntity>?
) : ArrayAdapter<RoomEntity>(context, resource) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Inflates item_spn_daily only when no recycled view is passed in, and keeps the holder in the
     * view's tag so a reused view skips the findViewById lookup.
     */
    fun createItemView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var holder: ChildSpinnerViewHolder
        val view: View

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spn_daily, parent, false)
            holder = ChildSpinnerViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildSpinnerViewHolder
        }

        // Positions index the users list directly, so row n shows the name of the n-th user.
        val user = users!![position]
        holder.textView.text = user.name

        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createItemView(
            position,
            convertView,
            parent
        )
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createItemView(
            position,
            convertView,
            parent
        )
    }

    override fun getCount(): Int {
        // A null list reports zero rows.
        return users?.size ?: 0
    }

    inner class ChildSpinnerViewHolder(itemView: View) {
        var textView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_daily_tv)
    }
}
