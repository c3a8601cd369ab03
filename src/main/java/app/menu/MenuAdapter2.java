/*
 * Expandable list adapter for the side menu: groups are bound as header rows and children as item
 * rows, each with its own inflated layout and holder. Binding branches on the entity's runtime
 * type: UserEntity, FormBuilderEntity or DiaryEntity for rows, and RoomEntity or DiaryEntity for
 * headers. Each branch sets the visibility of the views it uses, because holders are recycled
 * between entities. Row clicks go through MenuClickListener to the OnItemClickListener given at
 * construction. setupAvatarScroll sizes the avatar strips and, on phones, installs
 * NavigationTouchListener.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;
import app.ui.expandable.ChildViewHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.expandable.GroupViewHolder;
import app.ui.expandable.model.ExpandableGroup;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter2 extends ExpandableAdapter {
    /**
     * Built from the constructor's context and handed to AppUtils.populateStaffAvatars whenever a
     * row or header fills an avatar strip.
     */
    public final LayoutInflater inflater;
    public final OnItemClickListener listener;
    /**
     * Starts empty in the constructor and is separate from the list given to the superclass;
     * onBindGroup reads it only when it holds entries.
     */
    public ArrayList<BaseEntity> items;
    public final Context context;

    public MenuAdapter2(Context ctx, List<? extends BaseEntity> items, OnItemClickListener listener) {
            // The superclass call must come first, so the group list reaches ExpandableAdapter
            // before the null checks below run. The unchecked cast relies on the list holding only
            // BaseEntity objects.
            super((List<BaseEntity>) items);
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(listener, "listener");

            this.context = ctx;
            this.items = new ArrayList<>();
            this.listener = listener;
            this.inflater = LayoutInflater.from(ctx);
        }

    @Override
    public ChildViewHolder onCreateChild(ViewGroup parent, int viewType) {
        View view = app.util.JsonUtils.inflate(parent, "parent", R.layout.item_menu, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The holder keeps this adapter so MenuClickListener can reach the listener field when the
        // row is tapped.
        return new ItemViewHolder(this, view);
    }

    @Override
    public GroupViewHolder onCreateGroup(ViewGroup parentViewGroup, int viewType) {
        // Header views come from item_menu_header. HeaderViewHolder records that layout's default
        // colours, text and background at creation, before any bind changes them.
        View view = app.util.JsonUtils.inflate(parentViewGroup, "parentViewGroup", R.layout.item_menu_header, parentViewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindChild(ChildViewHolder childHolder, int flatPosition, int groupPosition, Object child) {
        Intrinsics.checkNotNullParameter(childHolder, "holder");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(child, "child");

        ItemViewHolder holder = (ItemViewHolder) childHolder;
        BaseEntity entity = (BaseEntity) child;

        // A new listener is set on every bind, so a click reports the entity currently shown, not
        // one bound earlier to the recycled view.
        holder.itemView.setOnClickListener(new MenuClickListener(holder, entity));

        // Both optional sections are hidden first. Only the FormBuilderEntity and DiaryEntity
        // branches can show them again, so a recycled row never keeps them from an earlier entity.
        holder.royaltyLayout.setVisibility(View.GONE);
        holder.curriculumView.setVisibility(View.GONE);

        // User rows show name, age, avatar and the health icons. Each icon is set both visible and
        // gone across cases, because the row may have shown another child before.
        if (entity instanceof UserEntity) {
            holder.nameText.setText(((UserEntity) entity).getName());
            holder.newIcon.setVisibility(View.GONE);
            holder.ageText.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.allergyIcon.setVisibility(((UserEntity) entity).isAllergies() ? View.VISIBLE : View.GONE);
            // INVISIBLE keeps the overlap view's space in the layout while hiding it for attending
            // children; non-attending children get it shown.
            holder.overlapView.setVisibility(((UserEntity) entity).isAttending() ? View.INVISIBLE : View.VISIBLE);
            holder.medicationIcon.setVisibility(((UserEntity) entity).isMedication() ? View.VISIBLE : View.GONE);
            // The severe icon appears only for a non-null, non-empty condition text; null and
            // zero-length text both hide it.
            holder.severeIcon.setVisibility((((UserEntity) entity).getSevereMedicalCondition() == null || ((UserEntity) entity).getSevereMedicalCondition().length() == 0) ? View.GONE : View.VISIBLE);
            holder.ageText.setText(AppUtils.formatAge(((UserEntity) entity).getDob()));
            AppUtils.loadImageResized(context, holder.avatarImage, ((UserEntity) entity).getPicture(), R.drawable.ic_image_holder, 1);
            // Strike-through is cleared with AND-NOT and set with OR, so the name's other paint
            // flags stay untouched. It is cleared for a child in centre or when the current user
            // is a parent, and set otherwise.
            if (((UserEntity) entity).isInCentre() || AppUtils.isParentUser())
                holder.nameText.setPaintFlags(holder.nameText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            else
                holder.nameText.setPaintFlags(holder.nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (entity instanceof FormBuilderEntity) {
            // Form rows show only the curriculum area, using the form name as its text and passing
            // null for the staff ids.
            holder.ageText.setVisibility(View.GONE);
            holder.overlapView.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.GONE);
            holder.curriculumView.setVisibility(View.VISIBLE);
            holder.newIcon.setVisibility(View.GONE);
            AppUtils.populateStaffAvatars(context, inflater, holder.curriculumText, holder.avatarLayout, ((FormBuilderEntity) entity).getFormName(), null);
        } else if (entity instanceof DiaryEntity) {
            // Diary rows hide the user-only views. What shows next depends on whether the entry is
            // both a document and a loyalty entry.
            holder.ageText.setVisibility(View.GONE);
            holder.overlapView.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            // Entries that are both a document and loyalty show their title in the loyalty strip.
            // infoLayout is set INVISIBLE, not GONE, so its space stays reserved.
            if (((DiaryEntity) entity).isDocument() && ((DiaryEntity) entity).isLoyalty()) {
                holder.newIcon.setVisibility(View.GONE);

                if (((DiaryEntity) entity).isLoyalty()) {
                    holder.loyaltyText.setText(((DiaryEntity) entity).getTitle());
                    holder.infoLayout.setVisibility(View.INVISIBLE);
                    holder.royaltyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // All other diary entries show the curriculum area, with the title and their staff
                // avatars.
                holder.infoLayout.setVisibility(View.GONE);
                holder.curriculumView.setVisibility(View.VISIBLE);
                List<String> staffIds = ((DiaryEntity) entity).getStaffId();
                // With more than three staff ids, the avatar scroll is set to three avatar widths.
                // For example, 5 ids gives a width of 3 × item_curriculum_avatar_all, and the
                // remaining avatars sit inside the horizontal scroll.
                if ((staffIds != null) && (staffIds.size() > 3))
                    setupAvatarScroll(holder.avatarScroll, 3);

                // The new icon follows isChecked: it is visible for checked entries and gone for
                // the rest.
                holder.newIcon.setVisibility((entity).isChecked() ? View.VISIBLE : View.GONE);
                AppUtils.populateStaffAvatars(context, inflater, holder.curriculumText, holder.avatarLayout,
                        ((DiaryEntity) entity).getTitle(), ((DiaryEntity) entity).getStaffId());
            }
        }
    }

    @Override
    public void onBindGroup(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(group, "group");

        // Groups handed to the adapter must be BaseEntity instances, or this cast throws
        // ClassCastException.
        HeaderViewHolder header = (HeaderViewHolder) holder;
        BaseEntity baseEntity = (BaseEntity) group;
        // While items is empty, as it is after construction, the bound group itself is shown.
        // Otherwise flatPosition indexes items directly, so items must hold at least flatPosition
        // + 1 entries.
        BaseEntity entity = items.size() > 0 ? items.get(flatPosition) : baseEntity;
        Intrinsics.checkNotNullExpressionValue(entity, "if (mItems.size > 0) {\n\n\u2026          group\n        }");
        // Room headers get a white title and arrow, the required-staff text, a staff avatar strip
        // and a ratio badge coloured by the room's ratio state.
        if (entity instanceof RoomEntity) {
            header.staffScroll.setVisibility(View.VISIBLE);
            header.ratioView.setVisibility(View.VISIBLE);
            header.titleView.setText(((RoomEntity) entity).getRoomName());
            header.titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The text is the reqd string, then ": ", then the room's required staff value; a
            // value of 2 makes it end in ": 2".
            String staffReq = context.getString(R.string.reqd) + ": "
                    + ((RoomEntity) entity).getStaffReqD();
            header.staffReqView.setText(staffReq);
            header.collapseButton.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.white)));

            // With null or empty staff, avatars left from a recycled header are removed and the
            // badge shows only the child count.
            if ((((RoomEntity) entity).getStaffs() == null) || ((RoomEntity) entity).getStaffs().isEmpty()) {
                header.staffLayout.removeAllViews();
                header.ratioView.setText(String.valueOf(((RoomEntity) entity).getChildrenInRoom()));
            } else {
                // Otherwise each staff member's staff id is collected in iteration order.
                // populateStaffAvatars then gets the child count as the text for ratioView and the
                // ids for staffLayout.
                ArrayList<String> staffIds = new ArrayList<>();
                Collection<UserEntity> mStaffs = ((RoomEntity) entity).getStaffs();

                for (UserEntity staff : mStaffs) {
                    Intrinsics.checkNotNullExpressionValue(staff, "staff");
                    staffIds.add(staff.getStaffId());
                }

                // Passing 0 columns leaves the strip's width as laid out and only adds the phone
                // touch handling.
                setupAvatarScroll(header.staffScroll, 0);
                String ratio = String.valueOf(((RoomEntity) entity).getChildrenInRoom());
                AppUtils.populateStaffAvatars(context, inflater, header.ratioView, header.staffLayout, ratio, staffIds);
            }

            // The header is red only when the room is out of ratio and has children. For example,
            // isRatio false with 4 children gives red, while isRatio false with 0 children gives
            // green.
            if (!((RoomEntity) entity).isRatio() && (((RoomEntity) entity).getChildrenInRoom() != 0)) {
                header.ratioView.setBackgroundResource(R.drawable.menu_ratio_bg_red);
                header.itemView.setBackgroundColor(context.getColor(R.color.ratio_red));
            } else {
                header.ratioView.setBackgroundResource(R.drawable.menu_ratio_bg_green);
                header.itemView.setBackgroundColor(context.getColor(R.color.ratio_green));
            }
        } else if (entity instanceof DiaryEntity) {
            // Diary headers hide the room widgets and restore the defaults captured in
            // HeaderViewHolder, undoing any colours and text a recycled room header set.
            header.staffScroll.setVisibility(View.GONE);
            header.ratioView.setVisibility(View.GONE);
            header.titleView.setText(((DiaryEntity) entity).getTitle());
            header.titleView.setTextColor(header.defaultTitleColors);
            header.staffReqView.setText(header.defaultStaffReqText);
            header.itemView.setBackground(header.defaultBackground);
            header.collapseButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
        }

        // The arrow is set after either branch, pointing down when the holder is expanded and
        // right when collapsed; setCollapsed keeps the same mapping later.
        header.collapseButton.setImageResource((header.isExpanded) ? R.drawable.ic_arrow_down : R.drawable.ic_menu_arrow_right);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupAvatarScroll(HorizontalScrollView view, int columns) {
        // getDimension returns pixels as a float, and the cast truncates, so 47.6 becomes 47
        // before it is multiplied by columns.
        int itemWidth = (int) context.getResources().getDimension(R.dimen.item_curriculum_avatar_all);

        if (columns > 0)
            view.getLayoutParams().width = itemWidth * columns;

        if (!AppUtils.isTablet(context))
            view.setOnTouchListener(NavigationTouchListener.INSTANCE);
    }

    /**
     * Holds the row's sub-views, looked up once per inflated item_menu view, plus the owning
     * adapter for click dispatch. Each lookup is null-checked, so a layout missing any of these
     * ids fails when the holder is created rather than during a bind.
     */
    public final class ItemViewHolder extends ChildViewHolder<BaseEntity> {
        public final ConstraintLayout infoLayout;
        public final View overlapView;
        public final View curriculumView;
        public final LinearLayout royaltyLayout;
        public final LinearLayout avatarLayout;
        public final HorizontalScrollView avatarScroll;
        public final ImageView severeIcon;
        public final ImageView avatarImage;
        public final ImageView allergyIcon;
        public final ImageView medicationIcon;
        public final TextView ageText;
        public final TextView nameText;
        public final TextView curriculumText;
        public final TextView loyaltyText;
        public final ImageView newIcon;
        public final MenuAdapter2 menuAdapter;

        public ItemViewHolder(MenuAdapter2 menuAdapter, View view) {
            super(view);
            this.menuAdapter = menuAdapter;
            Intrinsics.checkNotNullParameter(view, "view");
            ConstraintLayout infoView = (ConstraintLayout) view.findViewById(ViewIds.item_menu_ll_info);
            Intrinsics.checkNotNullExpressionValue(infoView, "view.item_menu_ll_info");
            this.infoLayout = infoView;
            View overlapLayout = view.findViewById(ViewIds.item_menu_view_overlap);
            Intrinsics.checkNotNullExpressionValue(overlapLayout, "view.item_menu_view_overlap");
            this.overlapView = overlapLayout;
            View curriculumLayout = view.findViewById(ViewIds.item_menu_ll_curriculum);
            Intrinsics.checkNotNullExpressionValue(curriculumLayout, "view.item_menu_ll_curriculum");
            this.curriculumView = curriculumLayout;
            LinearLayout royaltyLayoutView = (LinearLayout) view.findViewById(ViewIds.item_menu_ll_royalty);
            Intrinsics.checkNotNullExpressionValue(royaltyLayoutView, "view.item_menu_ll_royalty");
            this.royaltyLayout = royaltyLayoutView;
            LinearLayout avatarLayoutView = (LinearLayout) view.findViewById(ViewIds.item_curriculum_ll_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarLayoutView, "view.item_curriculum_ll_avatar");
            this.avatarLayout = avatarLayoutView;
            HorizontalScrollView avatarScrollView = (HorizontalScrollView) view.findViewById(ViewIds.item_curriculum_hs_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarScrollView, "view.item_curriculum_hs_avatar");
            this.avatarScroll = avatarScrollView;
            ImageView severeView = (ImageView) view.findViewById(ViewIds.item_menu_imv_severe);
            Intrinsics.checkNotNullExpressionValue(severeView, "view.item_menu_imv_severe");
            this.severeIcon = severeView;
            CircularImageView imvAvatar = (CircularImageView) view.findViewById(ViewIds.item_menu_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(imvAvatar, "view.item_menu_imv_avatar");
            this.avatarImage = imvAvatar;
            ImageView allergiesView = (ImageView) view.findViewById(ViewIds.item_menu_imv_allergies);
            Intrinsics.checkNotNullExpressionValue(allergiesView, "view.item_menu_imv_allergies");
            this.allergyIcon = allergiesView;
            ImageView medicationView = (ImageView) view.findViewById(ViewIds.item_menu_imv_medication);
            Intrinsics.checkNotNullExpressionValue(medicationView, "view.item_menu_imv_medication");
            this.medicationIcon = medicationView;
            CustomTextView ageTextView = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_age);
            Intrinsics.checkNotNullExpressionValue(ageTextView, "view.item_menu_tv_age");
            this.ageText = ageTextView;
            CustomClickTextView nameTextView = (CustomClickTextView) view.findViewById(ViewIds.item_menu_tv_name);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "view.item_menu_tv_name");
            this.nameText = nameTextView;
            CustomClickTextView curriculumTextView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_curriculum_tv);
            Intrinsics.checkNotNullExpressionValue(curriculumTextView, "view.item_curriculum_tv");
            this.curriculumText = curriculumTextView;
            CustomClickTextView loyaltyTextView = (CustomClickTextView) view.findViewById(ViewIds.item_menu_tv_loyalty);
            Intrinsics.checkNotNullExpressionValue(loyaltyTextView, "view.item_menu_tv_loyalty");
            this.loyaltyText = loyaltyTextView;
            ImageView newIconView = (ImageView) view.findViewById(ViewIds.item_menu_imv_new);
            Intrinsics.checkNotNullExpressionValue(newIconView, "view.item_menu_imv_new");
            this.newIcon = newIconView;
        }
    }

    /**
     * Header holder. Along with its views, it keeps the title colours, staff-required text and
     * background that the layout had when inflated, so DiaryEntity headers can restore them after
     * a room header changed them.
     */
    public static final class HeaderViewHolder extends GroupViewHolder<BaseEntity, BaseEntity> {
        public final TextView titleView;
        public final TextView ratioView;
        public final TextView staffReqView;
        public final ImageView collapseButton;
        public final LinearLayout staffLayout;
        public final HorizontalScrollView staffScroll;
        private final ColorStateList defaultTitleColors;
        private final CharSequence defaultStaffReqText;
        private final Drawable defaultBackground;

        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomTextView titleTextView = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_header);
            Intrinsics.checkNotNullExpressionValue(titleTextView, "view.item_menu_tv_header");
            this.titleView = titleTextView;
            CustomTextView ratioChildView = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_ratio_child);
            Intrinsics.checkNotNullExpressionValue(ratioChildView, "view.item_menu_tv_ratio_child");
            this.ratioView = ratioChildView;
            CustomTextView staffReqViews = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_staff_req);
            Intrinsics.checkNotNullExpressionValue(staffReqViews, "view.item_menu_tv_staff_req");
            this.staffReqView = staffReqViews;
            CustomImageButton btnCollapseView = (CustomImageButton) view.findViewById(ViewIds.item_menu_btn_collapse);
            Intrinsics.checkNotNullExpressionValue(btnCollapseView, "view.item_menu_btn_collapse");
            this.collapseButton = btnCollapseView;
            LinearLayout staffLayoutView = (LinearLayout) view.findViewById(ViewIds.item_menu_header_ratio_hl_staff);
            Intrinsics.checkNotNullExpressionValue(staffLayoutView, "view.item_menu_header_ratio_hl_staff");
            this.staffLayout = staffLayoutView;
            HorizontalScrollView staffScrollView = (HorizontalScrollView) view.findViewById(ViewIds.item_menu_header_ratio_hs_staff);
            Intrinsics.checkNotNullExpressionValue(staffScrollView, "view.item_menu_header_ratio_hs_staff");
            this.staffScroll = staffScrollView;
            // These are read before any bind, so they hold the layout's own values.
            this.defaultTitleColors = titleTextView.getTextColors();
            this.defaultStaffReqText = staffReqViews.getText();
            this.defaultBackground = view.getBackground();
        }

        @Override
        public void setCollapsed(boolean collapsed) {
            collapseButton.setImageResource((collapsed) ? R.drawable.ic_menu_arrow_right : R.drawable.ic_arrow_down);
        }
    }
}
