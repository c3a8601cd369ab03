/*
 * Shows user entities as menu rows in a RecyclerView and passes row clicks to a listener. The
 * constructor puts the context, item list and listener into the base adapter's fields.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder treats each item as a
 * UserEntity. It sets which row sections show, the health icons, an attendance overlay and an
 * in-centre strikethrough. The holder's click handler reads the same shared items list and
 * listener, so binding and clicks always see the same data.
 */
package app.menu

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R

class MenuAdapter(ctx: Context, d: List<BaseEntity?>, itemClick: OnItemClickListener)
    : BaseRecyclerAdapter<BaseEntity>() {

    /**
     * The base adapter's fields must be set here, before any binding, because both
     * onBindViewHolder and the holder's click handler read items and listener from them.
     */
    init {
        context = ctx
        items = d
        listener = itemClick
    }

    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            // Although the list is typed as BaseEntity, every bound item is cast to UserEntity, so
            // any other subtype in the list throws ClassCastException.
            val entity = items[position] as UserEntity

            // Visibility is set on every bind because holders are reused, and a row last bound to
            // another item must not keep its old state.
            ageView.visibility = View.VISIBLE
            infoLayout.visibility = View.VISIBLE
            royaltyLayout.visibility = View.GONE
            curriculumView.visibility = View.GONE
            avatarView.visibility = View.VISIBLE

            nameView.text = entity.name
            ageView.text = AppUtils.formatAge(entity.getDob())
            AppUtils.loadImageResized(context, avatarView, entity.picture, R.drawable.ic_image_holder, 1)
            allergiesIcon.visibility = if (entity.isAllergies) View.VISIBLE else View.GONE
            // This icon depends on a text field rather than a flag, so a null or empty string
            // hides it and any non-empty text shows it.
            severeIcon.visibility = if (!entity.severeMedicalCondition.isNullOrEmpty()) View.VISIBLE else View.GONE
            medicationIcon.visibility = if (entity.isMedication) View.VISIBLE else View.GONE

            // INVISIBLE still keeps the overlay's layout space. Non-attending children get the
            // overlay shown over the row.
            overlapView.visibility = if (entity.isAttending) View.INVISIBLE else View.VISIBLE
            // Only the strikethrough bit is changed and other paint flags are kept. For example,
            // flags holding only anti-alias gain strikethrough when the child is not in the
            // centre. They lose it again when the holder is rebound for a child who is.
            nameView.paintFlags = if (entity.isInCentre) nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() else nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_menu, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val nameView = view.findViewById<CustomClickTextView>(ViewIds.item_menu_tv_name)
        internal val avatarView = view.findViewById<CircularImageView>(ViewIds.item_menu_imv_avatar)
        internal val allergiesIcon = view.findViewById<ImageView>(ViewIds.item_menu_imv_allergies)
        internal val severeIcon = view.findViewById<ImageView>(ViewIds.item_menu_imv_severe)
        internal val medicationIcon = view.findViewById<ImageView>(ViewIds.item_menu_imv_medication)
        internal val overlapView = view.findViewById<View>(ViewIds.item_menu_view_overlap)
        internal val ageView = view.findViewById<CustomTextView>(ViewIds.item_menu_tv_age)

        internal val curriculumView = view.findViewById<View>(ViewIds.item_menu_ll_curriculum)
        internal val infoLayout = view.findViewById<ConstraintLayout>(ViewIds.item_menu_ll_info)
        internal val royaltyLayout = view.findViewById<LinearLayout>(ViewIds.item_menu_ll_royalty)

        init {
            view.findViewById<ConstraintLayout>(ViewIds.item_menu_ll).setOnClickListener {
                // adapterPosition is negative (NO_POSITION) when the holder is no longer bound,
                // for example during removal. Clicks in that state are ignored rather than
                // indexing the list with -1.
                if (adapterPosition >= 0) {
                    val entity = items[adapterPosition]
                    // The listener receives the raw item, the row's root view and its current
                    // position.
                    listener.onItemClick(entity, view, adapterPosition)
                }
            }
        }
    }
}
