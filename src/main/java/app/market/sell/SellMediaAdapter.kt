/*
 * Binds a list of media thumbnails followed by one extra cell that shows only an add button, so
 * the item count is always the media count plus one. The constructor sizes the add cell from the
 * screen width, and onBindViewHolder picks the media or add layout by position. Add taps go to the
 * hosting activity, remove taps delete the entry here, and setMedias swaps in a new list with a
 * full refresh.
 */
package app.market.sell

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.ScalingImageView
import au.com.dortelio.us.R

class SellMediaAdapter(act: BaseActivity) : BaseRecyclerAdapter<MediaEntity>() {

    var itemWidth: Int = 0

    inner class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ScalingImageView
        val addButton: ImageView
        val removeButton: ImageView

        init {
            imageView = view.findViewById<ScalingImageView>(ViewIds.item_buy_swap_sell_imv)
            imageView.scaleToHeight = true

            addButton = view.findViewById<ImageView>(ViewIds.item_buy_swap_sell_btn_add)
            // The add cell has no entity and no real position, so the activity receives null and
            // -1 and must tell this tap apart by those values or the view.
            addButton.setOnClickListener { listener.onItemClick(null, it, -1) }

            removeButton = view.findViewById<ImageView>(ViewIds.item_buy_swap_sell_btn_delete)
            removeButton.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION (-1) while the holder is detached or being
                // removed, and removeAt(-1) would throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Edits the adapter's own list, which must therefore be mutable; only this row is
                // animated out, and the add cell moves up by one.
                items.removeAt(position)
                notifyItemRangeRemoved(position, 1)
            }
        }
    }

    init {
        this.context = act
        // The hosting activity must implement OnItemClickListener, or this cast throws.
        this.listener = act as OnItemClickListener
        val displayMetrics = DisplayMetrics()
        val wm = (context as BaseActivity).windowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1080-pixel-wide phone gives 1080 * 0.4 = 432 pixels, and a tablet of the
        // same width gives 324.
        val ratio = if (act.resources.getBoolean(R.bool.is_tablet)) 0.3 else 0.4
        itemWidth = (displayMetrics.widthPixels * ratio).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MediaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_sell_item_media, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaHolder = holder as MediaHolder

        // The cell after the last media item holds the add button
        if (items.isNullOrEmpty() || position == items.size) {
            mediaHolder.removeButton.visibility = View.GONE
            mediaHolder.imageView.visibility = View.GONE
            mediaHolder.addButton.visibility = View.VISIBLE

            mediaHolder.itemView.layoutParams = mediaHolder.itemView.layoutParams.apply {
                // itemCount is 1 only when there is no media, so the lone add cell fills the row;
                // with two media it is itemWidth wide.
                width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth
            }

        } else {
            mediaHolder.addButton.visibility = View.GONE
            mediaHolder.imageView.visibility = View.VISIBLE
            mediaHolder.removeButton.visibility = View.VISIBLE
            mediaHolder.itemView.layoutParams = mediaHolder.itemView.layoutParams.apply {
                // Recycled holders keep their layout params, so media cells must reset the width
                // the add cell set.
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            AppUtils.loadMediaThumbnail(context, mediaHolder.imageView, items[position], true, false)
        }
    }

    /**
     * Null and empty lists both yield one item, the add cell; three media give four.
     */
    override fun getItemCount() = if (items.isNullOrEmpty()) 1 else items.size + 1

    fun setMedias(medias: List<MediaEntity>) {
        items = medias
        notifyDataSetChanged()
    }
}
