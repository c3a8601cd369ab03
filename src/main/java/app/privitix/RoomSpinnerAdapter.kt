/*
 * Feeds a spinner from a list of rooms, showing each roomName in the closed view and in the
 * drop-down. The same routine builds both, and rows are reused through a holder kept in the view's
 * tag. The row count comes from the rooms list, not from the ArrayAdapter's own item storage.
 */
package app.privitix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

class RoomSpinnerAdapter(private val mCtx: Context, resource: Int, private val rooms: List<RoomEntity>?) : ArrayAdapter<RoomEntity>(mCtx, resource) {

    private val inflater: LayoutInflater = LayoutInflater.from(mCtx)
    /**
     * textColor holds a color resource id. Any value above zero overrides the defaults, which are
     * colorPrimary in the drop-down and white in the closed view.
     */
    @JvmField
    var textColor = 0

    /**
     * A null rooms list gives no rows, so getItemView is not asked for a position.
     */
    override fun getCount() = rooms?.size ?: 0
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = getItemView(position, convertView, parent, false)
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = getItemView(position, convertView, parent, true)

    private fun getItemView(position: Int, c: View?, parent: ViewGroup, isForDropDown: Boolean): View {
        var convertView = c
        val holder: RoomViewHolder

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spn_daily, parent, false)
            holder = RoomViewHolder(convertView)
            // The holder is stored in the tag so a recycled convertView skips findViewById on
            // later calls.
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as RoomViewHolder
        }
        if (textColor > 0)
            holder.nameText.setTextColor(ContextCompat.getColor(mCtx, textColor))
        else
            holder.nameText.setTextColor(ContextCompat.getColor(mCtx, if (isForDropDown) R.color.colorPrimary else R.color.white))

        val room = rooms!![position]
        holder.nameText.text = room.roomName
        return convertView
    }

    internal class RoomViewHolder(itemView: View) {
        var nameText: TextView = itemView
                .findViewById<CustomClickTextView>(ViewIds.item_daily_tv)
    }
}
