/*
 * Plain list adapter that shows one row per user, with the user's name and a child avatar. getView
 * reuses recycled rows through a holder stored in the view tag. getItem and getCount both read the
 * same nullable users list, so a null list gives an empty adapter.
 */
package app.care

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

class ChildSelectAdapter(
    private val context: Context,
    private val users: List<UserEntity>?
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ChildSelectViewHolder
        val view: View

        // A holder is created only along with a freshly inflated row; a recycled row already
        // carries its holder in the tag, and the cast below relies on that.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_select_child, parent, false)
            holder = ChildSelectViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ChildSelectViewHolder
        }

        val user =
            users?.get(position)

        holder.nameView.text = user?.name
        // Avatar loading is handed to AppUtils, keyed by the user's id under the "children"
        // category, with the holder's image view as the target.
        AppUtils.loadAvatar(
            context, holder.avatarView, user?.getId(), "children",
            false
        )

        return view
    }

    override fun getItem(position: Int): Any? {
        return users?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return users?.size ?: 0
    }

    inner class ChildSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox =
            view.findViewById<CheckBox>(ViewIds.item_select_child_cb)
        val nameView: TextView =
            view.findViewById<CustomClickTextView>(ViewIds.item_select_child_tv_name)
        val avatarView: ImageView =
            view.findViewById<CircularImageView>(ViewIds.item_select_child_imv_avatar)

        /**
         * The layout's checkbox is hidden when each holder is created, so rows from this adapter
         * show only the name and avatar.
         */
        init {
            checkBox.visibility = View.GONE
        }
    }
}
