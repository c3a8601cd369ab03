/*
 * Binds DiaryEntity items to diary rows. Each row shows the date, an optional time range, the
 * colour bar, the description, a completion check and a "view post" link, plus a nested horizontal
 * list of staff ids. Each holder routes clicks on the row and on the post link to the shared
 * listener through one listener class, chosen by an integer code.
 */
package app.diary.assign

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.us.R

class StaffDiaryAdapter(
    context: Context,
    items: List<DiaryEntity>,
    private val isClickable: Boolean,
    itemClickListener: OnItemClickListener?
) : BaseRecyclerAdapter<DiaryEntity>() {

    /**
     * Fills the base adapter's context, item list and listener. The holders and the bind code read
     * these fields.
     */
    init {
        mCtx = context
        this.items = items
        this.listener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_staff_diary, parent, false)
        return StaffDiaryHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StaffDiaryHolder
        val diary = items[position] as DiaryEntity
        holder.tvTitle.text = diary.title
        // Each visibility is set on both branches, so a recycled row never keeps a view state from
        // an earlier item.
        if (diary.description.isNullOrEmpty()) {
            holder.tvDes.visibility = View.GONE
        } else {
            holder.tvDes.visibility = View.VISIBLE
            holder.tvDes.text = diary.description
        }

        // With no colour the theme's colorPrimary is used. Otherwise the string goes to
        // Color.parseColor, which accepts forms such as "#RRGGBB".
        val colour = if (diary.colour.isNullOrEmpty()) {
            ContextCompat.getColor(mCtx, R.color.colorPrimary)
        } else {
            Color.parseColor(diary.colour)
        }
        holder.colorView.setBackgroundColor(colour)

        holder.dayView.text = diary.startDateTime.getDateString("dd")
        holder.monthView.text = diary.startDateTime.getDateString("MMM")
        holder.yearView.text = diary.startDateTime.getDateString("yyyy")
        // endTime holds the entry's start and startTime its end, so the label reads start then
        // end, for example "09:00 AM - 10:30 AM".
        val startTime = diary.endDateTime.getDateString("hh:mm a")
        val endTime = diary.startDateTime.getDateString("hh:mm a")
        // The time line is hidden only when start and end format the same and read midnight. An
        // entry starting and ending at 12:00 AM shows no time.
        if (startTime == endTime && (endTime == "0:00 AM" || endTime == "12:00 AM")) {
            holder.tvTime.visibility = View.GONE
        } else {
            holder.tvTime.visibility = View.VISIBLE
            holder.tvTime.text = String.format("%s - %s", endTime, startTime)
        }

        if (!diary.staffId.isNullOrEmpty()) {
            val ids = diary.staffId!!

            // On tablets the ids are reversed in a new list, so the entity's own list keeps its
            // order. Phones use the list as is.
            val shownIds = if (AppUtils.isTablet(mCtx)) java.util.ArrayList(ids).also { java.util.Collections.reverse(it) } else ids

            holder.staffRecyclerView.adapter = DiaryStaffAdapter(mCtx, shownIds)
            holder.staffRecyclerView.visibility = View.VISIBLE
        } else {
            holder.staffRecyclerView.visibility = View.GONE
        }

        holder.ivCheck.visibility = if (diary.isTaskCompleted) View.VISIBLE else View.GONE

        // The post id is stored in the link's tag, where click code 1 reads it back. The link is
        // hidden when there is no id.
        if (diary.postId.isNullOrEmpty()) {
            holder.tvViewPost.visibility = View.GONE
        } else {
            holder.tvViewPost.visibility = View.VISIBLE
            holder.tvViewPost.tag = diary.postId
        }
    }

    /**
     * This is an inner class, so it can read the adapter's mCtx, items, listener and isClickable.
     */
    inner class StaffDiaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val yearView: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.items_staff_diary_tv_year)
        val monthView: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.items_staff_diary_tv_month)
        val dayView: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.items_staff_diary_tv_date)
        val tvTitle: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.item_staff_diary_tv_title)
        val tvTime: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.item_staff_diary_tv_time)
        val tvDes: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.item_staff_diary_tv_des)
        val ivCheck: ImageView =
            itemView.findViewById(ViewIds.item_staff_diary_imv_check)
        val colorView: View =
            itemView.findViewById(ViewIds.item_staff_diary_view)
        val staffRecyclerView: RecyclerView =
            itemView.findViewById(ViewIds.item_staff_diary_rv_staff)
        val tvViewPost: TextView =
            itemView.findViewById<CustomClickTextView>(ViewIds.item_staff_diary_tv_view_post)

        /**
         * Code 0 is the whole row and code 1 is the "view post" link.
         */
        inner class DiaryClickListener(private val id: Int) : View.OnClickListener {

            override fun onClick(v: View?) {
                when (id) {
                    0 -> {
                        // The holder may be unbound or removed between the tap and this call. In
                        // that case adapterPosition is NO_POSITION and would not index items.
                        if (adapterPosition == RecyclerView.NO_POSITION) return
                        val diary = items[adapterPosition] as DiaryEntity
                        // Row taps reach the listener only when the adapter was built clickable
                        // and the task is not completed. The view argument is null here.
                        if (isClickable && !diary.isTaskCompleted) {
                            listener.onItemClick(
                                diary,
                                null,
                                adapterPosition
                            )
                        }
                    }
                    1 -> {
                        // The tag is set in bind whenever the link is visible. The listener gets
                        // the post id string as its item, not the DiaryEntity.
                        val postId = v!!.tag as String
                        listener.onItemClick(postId, v, adapterPosition)
                    }
                }
            }

        }

        /**
         * This block runs after the properties above it are initialised, so staffRecyclerView is
         * already found. The tablet flag is passed to the layout manager, and the bind code also
         * reverses the ids on tablets.
         */
        init {
            staffRecyclerView.setHasFixedSize(true)
            staffRecyclerView.layoutManager =
                LinearLayoutManagerWrapper(
                    mCtx,
                    RecyclerView.HORIZONTAL,
                    AppUtils.isTablet(mCtx)
                )

            itemView.setOnClickListener(DiaryClickListener(0))
            tvViewPost.setOnClickListener(DiaryClickListener(1))
        }

    }
}
