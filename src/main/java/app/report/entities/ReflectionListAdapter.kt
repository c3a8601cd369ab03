/*
 * RecyclerView adapter for a list of reflections. Each row shows the staff name and avatar, the
 * title, the date, a type icon and a feedback strip. The constructor hands context, items and
 * click listener to BaseRecyclerAdapter, and onBindViewHolder fills a row from the entity at its
 * position. Each holder forwards taps to the listener along with the item and its current
 * position.
 */
package app.report.entities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ids.ViewIds
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import au.com.dortelio.entity.ReflectionEntity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R

import java.util.Locale

class ReflectionListAdapter(
    private val ctx: Context,
    listener: OnItemClickListener,
    reflections: MutableList<ReflectionEntity>
) : BaseRecyclerAdapter<ReflectionEntity>() {

    init {
        this.context = ctx
        items = reflections
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_staff_reflection, parent, false)
        return ReflectionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReflectionViewHolder).apply {
            val reflection = items[position] as ReflectionEntity

            staffNameView.text = reflection.staff
            titleView.text = reflection.title

            dateView.text = reflection.dateAdded.getDateString(
                "MMM dd, yyyy"
            )

            // The staff avatar is loaded through AppUtils, keyed by staffId under the "staff"
            // category.
            AppUtils.loadAvatar(
                context,
                profileImage,
                reflection.staffId,
                "staff",
                false
            )

            val type = reflection.reflectionType
            // A null or empty type hides the icon. Visibility is set in both branches because rows
            // are recycled.
            if (type.isNullOrEmpty()) typeIcon.visibility = View.GONE
            else typeIcon.apply {
                visibility = View.VISIBLE
                // Lowercasing with Locale.US keeps the comparison independent of the device
                // locale, so "Team" and "TEAM" both get the staff icon and every other type gets
                // the people icon.
                setImageResource(
                    if (type.toLowerCase(Locale.US) == "team")
                        R.drawable.ic_upload_staff
                    else R.drawable.ic_upload_people
                )
            }

            // The strip is red while a reflection has no manager feedback and green once feedback
            // text is present.
            feedbackView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (reflection.managersFeedback.isEmpty()) R.color.red
                    else R.color.green
                )
            )
        }
    }

    inner class ReflectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val dateView: TextView =
            itemView.findViewById<CustomClickTextView>(ViewIds.item_staff_reflection_tv_date)

        val titleView: TextView =
            itemView.findViewById<CustomClickTextView>(ViewIds.item_staff_reflection_tv_title)

        val feedbackView: View =
            itemView.findViewById(ViewIds.item_staff_reflection_v_feedback)

        val typeIcon: ImageView =
            itemView.findViewById(ViewIds.item_staff_reflection_imv_type)

        val profileImage: ImageView =
            itemView.findViewById<CircularImageView>(ViewIds.item_staff_reflection_imv_profile)

        val staffNameView: TextView =
            itemView.findViewById<CustomClickTextView>(ViewIds.item_staff_reflection_tv_staff_name)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row's item is being removed or is not yet
                // laid out; returning early keeps that value from indexing items.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener is optional; when none is set, the tap is ignored.
                listener?.onItemClick(
                    items[adapterPosition],
                    itemView,
                    adapterPosition
                )
            }
        }
    }
}
