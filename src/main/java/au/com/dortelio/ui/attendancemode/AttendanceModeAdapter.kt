package au.com.dortelio.ui.attendancemode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.us.R

/**
 * Tickable list of people (children of the parent who entered the PIN, or visitors). Ticked rows
 * are kept in [checkedEntities], in the order they were ticked. [avatarKind] picks the avatar
 * folder ("children" or "visitors").
 */
class AttendanceModeAdapter(
    val items: List<UserEntity>,
    private val avatarKind: String
) : RecyclerView.Adapter<AttendanceModeAdapter.ViewHolder>() {

    val checkedEntities: MutableList<UserEntity> = ArrayList()

    /** The ticked visitors, for the visitor sign-out list. */
    val checkedUsers: MutableList<UserEntity>
        get() = checkedEntities

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_child, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = items[position]
        holder.nameView.text = user.name
        AppUtils.loadAvatar(holder.itemView.context, holder.avatarView, user.id, avatarKind, false)
        // The listener is cleared first so setting the box for a recycled row records nothing.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checkedEntities.contains(user)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!checkedEntities.contains(user)) checkedEntities.add(user)
            } else {
                checkedEntities.remove(user)
            }
        }
        holder.itemView.setOnClickListener { holder.checkBox.toggle() }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(ViewIds.item_select_child_cb)
        val nameView: TextView = view.findViewById(ViewIds.item_select_child_tv_name)
        val avatarView: ImageView = view.findViewById(ViewIds.item_select_child_imv_avatar)
    }
}
