/*
 * Adapts a list of BaseEntity records into drop-down rows, reusing each inflated row through a
 * holder kept in the view's tag. Each row layout holds a header text, an item text and a
 * separator. getView shows either the header alone or the item with its separator, depending on
 * the entry's isChecked flag, and fills both from getGroupTitle.
 */
package app.report.sleep

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R

class SleepCheckOptionsAdapter(
    ctx: Context,
    private val items: MutableList<out BaseEntity>
) : BaseAdapter() {
    private val inflater = LayoutInflater.from(ctx)

    /**
     * Reuses convertView when one is given; otherwise it inflates a new row and attaches its
     * holder, so a recycled view always carries a ViewHolder in its tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: ViewHolder?

        if (view == null) {
            view = inflater.inflate(R.layout.item_sleep_spinner_drop_down, parent, false)
            holder = ViewHolder(view!!)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = items[position]
        // Checked entries are shown as group headers, the rest as selectable items
        if (item.isChecked){
            holder.groupView?.visibility = View.VISIBLE
            holder.separatorView?.visibility = View.GONE
            holder.itemText?.visibility = View.GONE

            holder.groupView?.text = item.getGroupTitle()
            // This overrides the VISIBLE set above. A header with a null or empty title collapses,
            // which leaves a row with nothing shown.
            holder.groupView?.visibility = if (item.getGroupTitle().isNullOrEmpty()) View.GONE else View.VISIBLE
        }else{
            holder.groupView?.visibility = View.GONE
            holder.separatorView?.visibility = View.VISIBLE
            holder.itemText?.visibility = View.VISIBLE

            holder.itemText?.text = item.getGroupTitle()
        }

        return view
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Serves only as a cache of the three looked-up views stored in the row's tag. No RecyclerView
     * manages it.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val groupView: TextView? = view.findViewById<CustomTextView>(ViewIds.item_sleep_spn_group)
        val itemText: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_sleep_spn_item)
        val separatorView: View? = view.findViewById(ViewIds.item_sleep_spn_sep)

        init {
            // Registering a listener makes the header clickable, so taps on it reach this empty
            // handler rather than the row.
            groupView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            })
        }
    }
}
