/*
 * Lists children in a RecyclerView and lets staff pick a sleep-check option for a child from a
 * popup. Each row shows the name, struck through when the child is not in the centre, the avatar,
 * and a one-line summary of the child's sleep, rest and woke entries with HH:mm times. A tap
 * copies the option list built once in init and trims it by the child's latest entries when the
 * shared time field is empty. The chosen label goes onto user.sytalio, and the user and row
 * position go to the listener.
 */
package app.report.sleep

import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import java.util.Locale

/**
 * The context must be a BaseActivity, or the cast in init throws. tvTime is shared with the
 * caller, and its text is read at each click, not at bind.
 */
class SleepCheckAdapter constructor(
    context: Context,
    itemClick: OnItemClickListener,
    tvTime: TextView
) : BaseRecyclerAdapter<UserEntity>() {
    private val timeView = tvTime
    /**
     * The order of this list matters: indexes 0, 1 and 2 are sleep, rest and woke, and the click
     * handler removes options by these positions.
     */
    private val optionTemplate = ArrayList<BaseEntity>()
    /**
     * Width in pixels, measured once at construction and used to size every popup.
     */
    val screenWidth: Int

    init {
        this.context = context
        this.listener = itemClick
        val displayMetrics = DisplayMetrics()
        val windowManager = (context as BaseActivity).windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        // These three entries are always present and always first, in this order.
        optionTemplate.add(BaseEntity(context.getString(R.string.sleep), false))
        optionTemplate.add(BaseEntity(context.getString(R.string.rest), false))
        optionTemplate.add(BaseEntity(context.getString(R.string.woke), false))

        // With the preference on, nine more entries follow, giving 11 options in all; with it off
        // there are 3. The first of the nine is the only entry built with true as its second
        // argument.
        if (CustomPreferences.getBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false)) {
            optionTemplate.add(
                BaseEntity(
                    context.getString(R.string.spinner_sleep_check),
                    true
                )
            )
            optionTemplate.add(BaseEntity(context.getString(R.string.back), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.side), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.tummy), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.tummy_to_back), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.tummy_to_side), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.sytalio_change), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.unsettled_resettling), false))
            optionTemplate.add(BaseEntity(context.getString(R.string.checked), false))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_sleep_check, parent, false)
        return SleepViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sleepViewHolder = holder as SleepViewHolder
        val user = items[position] as UserEntity
        sleepViewHolder.nameView.text = user.name
        // Both branches set the flag explicitly because holders are recycled, so a struck name
        // must be cleared again when a row is reused for an in-centre child.
        if (user.isInCentre)
            sleepViewHolder.nameView.paintFlags =
                sleepViewHolder.nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        else
            sleepViewHolder.nameView.paintFlags =
                sleepViewHolder.nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        AppUtils.loadImageResized(
            context, sleepViewHolder.avatarView,
            user.picture, R.drawable.ic_image_holder, 1
        )

        val sleepEntries = user.sleep
        // The summary is rebuilt on every bind from user.sleep, so a change to that list shows
        // once the adapter is notified.
        if (sleepEntries != null && sleepEntries.isNotEmpty()) {//get time of sleep
            var log = ""
            sleepEntries
                .forEach { reportEntity ->
                    val position = reportEntity.position.lowercase(Locale.US)
                    // Other positions, such as back or side, are left out of the summary.
                    if (position == "sleep" || position == "woke" || position == "rest") {
                        if (log.isNotEmpty())
                            // A woke entry joins the previous text with a slash and the others
                            // with a bar. For example, Sleep 09:00, Woke 10:30 and Rest 13:00 give
                            // "Sleep 09:00/Woke 10:30 | Rest 13:00".
                            log += if (position == "woke") "/" else " | "
                        // A missing timestamp makes showTime null, which the string template
                        // prints as the word null.
                        val showTime = reportEntity.timestamp?.getDateString("HH:mm")
                        log += "${reportEntity.position} $showTime"
                    }
                }
            // The row is hidden when no entry matched, as well as when the list is null or empty.
            if (log.isNotEmpty()) {
                sleepViewHolder.sleepView.visibility = View.VISIBLE
                sleepViewHolder.sleepView.text = log
            } else
                sleepViewHolder.sleepView.visibility = View.GONE
        } else sleepViewHolder.sleepView.visibility = View.GONE
    }

    inner class SleepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val avatarView: ImageView
        val sleepView: TextView

        init {
            // The three views are looked up once per holder and reused on each bind.
            nameView = itemView.findViewById<CustomClickTextView>(ViewIds.item_report_tv_name)
            avatarView = itemView.findViewById<CircularImageView>(ViewIds.item_report_imv_avatar)
            sleepView = itemView.findViewById<CustomTextView>(ViewIds.item_report_tv_sleep)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // A negative adapterPosition means the row no longer has a place in the list,
                    // so the click is ignored.
                    if (adapterPosition < 0) return
                    val user = items[adapterPosition] as UserEntity
                    // A shallow copy, so the removals below never change the template used by
                    // later clicks.
                    val options = ArrayList(optionTemplate)
                    val time = timeView.text
                    // Options are only trimmed when no time has been typed. With a time entered,
                    // every option is offered.
                    if (time.isEmpty()) {
                        if (user.sleep?.isNotEmpty() == true) {
                            var indexOfLatestSleepRow = -1
                            var indexOfLatestWokeRow = -1
                            // Scans backwards from the end, so it finds the last sleep or rest
                            // entry in list order. The callback sorts the list by timestamp after
                            // each add.
                            val iterator = user.sleep!!.listIterator(user.sleep!!.size)
                            while (iterator.hasPrevious()) {
                                val reportEntity = iterator.previous()
                                if (reportEntity.position.lowercase(Locale.US) == "sleep" || reportEntity.position.lowercase(
                                        Locale.US
                                    ) == "rest"
                                ) {
                                    // After previous(), nextIndex() is the index of the element
                                    // just returned. For example, a match at index 1 of a 3-entry
                                    // list gives 1.
                                    indexOfLatestSleepRow = iterator.nextIndex()
                                    break
                                }
                            }
                            val iterator2 = user.sleep!!.listIterator(user.sleep!!.size)
                            while (iterator2.hasPrevious()) {
                                val reportEntity = iterator2.previous()
                                if (reportEntity.position.lowercase(Locale.US) == "woke") {
                                    indexOfLatestWokeRow = iterator2.nextIndex()
                                    break
                                }
                            }
                            // If neither kind is found, only woke is removed.
                            if (indexOfLatestSleepRow < 0 && indexOfLatestWokeRow < 0) {
                                if (indexOfLatestSleepRow < 0) options.removeAt(2)
                            } else {
                                // A sleep or rest entry after the last woke means the child is
                                // down, so sleep and rest are removed. Index 1 goes first, because
                                // removing 0 first would shift woke into 1. For example, sleep at
                                // index 3 and woke at 1 leave woke plus any extra options.
                                if (indexOfLatestSleepRow > indexOfLatestWokeRow) {
                                    options.removeAt(1)
                                    options.removeAt(0)
                                } else {
                                    // Otherwise woke came last, or there is no sleep or rest
                                    // entry, so woke is removed.
                                    options.removeAt(2)
                                }
                            }
                        } else options.removeAt(2)
                    }
                    // A new popup is built on each click over this click's filtered options.
                    val listPopupWindow = ListPopupWindow(context)
                    val adapter = SleepCheckOptionsAdapter(context, options)
                    listPopupWindow.setAdapter(adapter)
                    listPopupWindow.isModal = true
                    // 35% of the screen on tablets and 65% otherwise. For example, a 1080 px phone
                    // gives 702 px.
                    val widthSize = if (AppUtils.isTablet(this@SleepCheckAdapter.context)) {
                        screenWidth * 0.35
                    } else {
                        screenWidth * 0.65
                    }
                    listPopupWindow.width = widthSize.toInt()
                    listPopupWindow.setOnItemClickListener(
                        object : AdapterView.OnItemClickListener {
                            override fun onItemClick(
                                parent: AdapterView<*>?,
                                view: View?,
                                pos: Int,
                                id: Long
                            ) {
                                // pos indexes the same filtered list given to the popup adapter,
                                // so positions line up.
                                val option = options[pos] as BaseEntity
                                // The chosen label travels on user.sytalio; the fragment sends it as
                                // Position.
                                user.sytalio = option.groupTitle
                                // adapterPosition is read again at selection time, so the listener
                                // gets the row's current position.
                                listener?.onItemClick(user, null, adapterPosition)
                                listPopupWindow.dismiss()
                            }
                        })
                    // The popup drops down from the row's arrow button.
                    listPopupWindow.anchorView =
                        itemView.findViewById<CustomImageButton>(ViewIds.item_report_imv_down)
                    listPopupWindow.show()
                }
            })

        }
    }
}
