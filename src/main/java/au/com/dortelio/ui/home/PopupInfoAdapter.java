/*
 * Shows popup information grouped into sections in a RecyclerView, built on a sectioned adapter
 * that supplies the section list and calls the create and bind methods here. Section rows and item
 * rows inflate the same layout, so each bind hides the part of the row it does not use. Section
 * rows show only the header with an expand or collapse arrow, and item rows hide that header. An
 * item row's look depends on its section: under the likes section it shows a user's name, type and
 * avatar, and elsewhere a single line of info text.
 */
package au.com.dortelio.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.us.R;

import app.core.common.ui.widget.section.ItemViewHolder;
import app.core.common.ui.widget.section.SectionViewHolder;
import app.core.common.ui.widget.section.SectionedAdapter;
import app.core.common.ui.widget.section.model.Section;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PopupInfoAdapter extends SectionedAdapter {

    /**
     * Used to read the likes title string for the section comparison and to load avatars.
     */
    public final Context context;

    /**
     * The items go to the base adapter, and bindItemHolder later reads sections, a field of that
     * base, by section position.
     */
    public PopupInfoAdapter(Context context,
                            List<BaseEntity> items) {
        super(items);
        this.context = context;
    }

    /**
     * The holder must be a SectionHolder and the section a BaseEntity, or the casts throw
     * ClassCastException.
     */
    @Override
    public void bindSectionHolder(SectionViewHolder sectionViewHolder,
                                  int sectionPosition,
                                  Section section) {

        SectionHolder holder = (SectionHolder) sectionViewHolder;
        BaseEntity baseEntity = (BaseEntity) section;

        // Hiding llItems turns the shared row layout into a header-only row.
        holder.llItems.setVisibility(View.GONE);
        holder.tvHeader.setVisibility(View.VISIBLE);
        holder.tvHeader.setText(baseEntity.getGroupTitle());
        // Only the right-hand drawable is set: ic_expand_less when the holder's isExpand is true,
        // and ic_expand_more otherwise. The zeros leave the other three sides empty.
        holder.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                0,
                                                                holder.isExpand ? R.drawable.ic_expand_less : R.drawable.ic_expand_more,
                                                                0);
    }

    /**
     * The row's layout is chosen by the owning section's title, not by the item. For example, an
     * item under a section titled with R.string.title_likes shows a user, while the same item
     * under any other title shows only getInfo().
     */
    @Override
    public void bindItemHolder(ItemViewHolder itemViewHolder,
                               int sectionPosition,
                               int itemPosition,
                               Object item) {

        ItemHolder holder = (ItemHolder) itemViewHolder;
        BaseEntity baseEntity = (BaseEntity) item;
        // the section this item belongs to
        BaseEntity entity = (BaseEntity) sections.get(sectionPosition);
        // Every item is expected to be a HomePopupEntity, and any other BaseEntity throws
        // ClassCastException here.
        HomePopupEntity popupEntity = (HomePopupEntity) baseEntity;

        holder.tvHeader.setVisibility(View.GONE);
        // Compares with the text of the likes string resource; a null group title throws
        // NullPointerException.
        if (entity.getGroupTitle()
                  .equals(context.getString(R.string.title_likes))) {
            // Every visibility is set on each bind because holders are recycled and may have shown
            // the other layout before.
            holder.tvOutcome.setVisibility(View.GONE);
            holder.llItems.setVisibility(View.VISIBLE);
            holder.imvAvatar.setVisibility(View.VISIBLE);
            holder.tvType.setVisibility(View.VISIBLE);

            holder.tvName.setText(popupEntity.getUsername());
            holder.tvType.setText(popupEntity.getUserType());
            // The avatar is looked up by the entity id together with the same user type that
            // tvType displays.
            AppUtils.loadAvatar(context,
                                holder.imvAvatar,
                                popupEntity.getId(),
                popupEntity.getUserType(),
                                false);
        } else {
            // Rows outside the likes section show only the info text, with the user block hidden.
            holder.tvOutcome.setText(popupEntity.getInfo());

            holder.llItems.setVisibility(View.GONE);
            holder.tvOutcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * viewType is ignored, so every item row uses item_timeline_info. Passing false for
     * attachToRoot leaves attaching the row to the RecyclerView.
     */
    @Override
    public ItemViewHolder onCreateItemHolder(final ViewGroup viewGroup,
                                             int viewType) {
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext())
                                           .inflate(R.layout.item_timeline_info,
                                                      viewGroup,
                                                      false));
    }

    @Override
    public SectionViewHolder onCreateSectionHolder(final ViewGroup viewGroup,
                                                   int viewType) {
        // Uses the same layout as item rows, which is why the two bind methods each hide the
        // other's views.
        return new SectionHolder(LayoutInflater.from(viewGroup.getContext())
                                              .inflate(R.layout.item_timeline_info,
                                                         viewGroup,
                                                         false));
    }

    /**
     * Views for an item row, filled by PopupInfoAdapter$ItemHolder_ViewBinding through
     * ButterKnife.bind.
     */
    public class ItemHolder extends ItemViewHolder<BaseEntity> {
        @BindView(R.id.item_timeline_info_imv_avatar)
        public ImageView imvAvatar;
        @BindView(R.id.item_timeline_info_tv_name)
        public TextView tvName;
        @BindView(R.id.item_timeline_info_tv_type)
        public TextView tvType;
        @BindView(R.id.item_timeline_info_ll)
        public LinearLayout llItems;
        @BindView(R.id.item_timeline_info_tv_header)
        public TextView tvHeader;
        @BindView(R.id.item_timeline_info_tv_outcome)
        public TextView tvOutcome;

        public ItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the container and header of the shared row. The expand state lives in the base
     * holder's isExpand flag.
     */
    public class SectionHolder extends SectionViewHolder<BaseEntity, BaseEntity> {

        @BindView(R.id.item_timeline_info_ll)
        public LinearLayout llItems;
        @BindView(R.id.item_timeline_info_tv_header)
        public TextView tvHeader;

        public SectionHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The argument is not read, so isExpand must already hold the new state when this is
         * called, or the arrow keeps showing the old one.
         */
        @Override
        public void setExpanded(boolean expanded) {
            // the icon follows the holder's stored expand state
            tvHeader.setCompoundDrawablesWithIntrinsicBounds(0,
                                                             0,
                                                             isExpand ? R.drawable.ic_expand_less : R.drawable.ic_expand_more,
                                                             0);
        }
    }
}
