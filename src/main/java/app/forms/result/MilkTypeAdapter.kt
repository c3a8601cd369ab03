/*
 * Turns a fixed array of milk type strings into list rows, one per entry. getItem and getCount
 * read the same array, and getView reuses rows through a holder stored in the view tag.
 */
package app.forms.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.us.R

class MilkTypeAdapter(
    context: Context,
    private val types: Array<String>
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: MilkTypeViewHolder
        val view: View

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_bottle_milk_type, parent, false)
            holder = MilkTypeViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as MilkTypeViewHolder
        }

        // Row n shows types[n] unchanged as its text.
        val milkType = types[position]
        holder.textView.text = milkType

        return view
    }

    override fun getItem(position: Int): Any {
        return types[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return types.size
    }

    inner class MilkTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout's root view itself is cast to TextView, so item_bottle_milk_type must
         * have a TextView at its root.
         */
        val textView: TextView = view as TextView
    }
}
