/*
 * Backs a plain list of SettingEntity options; each row shows the option's name and, when it has
 * one, an icon resource. A row is inflated once and then reused. The holder kept in the view's tag
 * stores the looked-up title and icon views, and getView rebinds them for each new position.
 */
package app.report.option

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

class OptionListAdapter(ctx: Context,val items: List<SettingEntity>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        val viewHolder: OptionViewHolder
        val item = getItem(position) as SettingEntity
        var rowView = view
        // A null view means no row is being recycled, so a new one is inflated and given a holder.
        // Otherwise the holder saved earlier is read back from the tag.
        if (view == null) {
            rowView =
                    inflater.inflate(R.layout.item_listing_option, parent, false)
            viewHolder = OptionViewHolder(rowView!!)
            rowView.tag = viewHolder
        } else {
            viewHolder = rowView!!.tag as OptionViewHolder
        }

        viewHolder.titleView.text = item.name

        // A res of 0 or less means no icon. The icon is hidden explicitly because a reused row may
        // still show the previous item's icon.
        if (item.res > 0) {
            viewHolder.iconView.visibility = View.VISIBLE
            viewHolder.iconView.setImageResource(item.res)
        } else viewHolder.iconView.visibility = View.GONE

        return rowView
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = 0


    override fun getCount(): Int = items.size



    /**
     * Holds the two child views found once per inflated row.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_listing_option_title)
        val iconView: ImageView = itemView.findViewById(ViewIds.item_listing_option_icon)
    }
}
