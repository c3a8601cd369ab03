/*
 * Binds a list of NotificationEntity items into the rows of a RecyclerView. The constructor stores
 * the context, the click listener and the list in fields inherited from BaseRecyclerAdapter.
 * onCreateViewHolder inflates one row layout per holder. Each ViewHolder looks up its subviews
 * once and attaches ItemClickListener instances that report back through the adapter's listener
 * and items. onBindViewHolder then fills a row from the item at its position, drawing unread items
 * in bold with the read icon shown.
 */
package app.notification.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // items is the same list object the fragment holds, so entries the fragment appends appear
        // here after it calls notifyDataSetChanged. A null entry fails checkNotNull.
        Object object = this.items.get(position);
        Intrinsics.checkNotNull(object);
        NotificationEntity notification = (NotificationEntity) object;

        holder.messageView.setText(notification.getNotification());
        TextView nameView = holder.centreNameView;

        // Every row shows the same centre name, read from the stored preference on each bind
        // rather than from the notification.
        String centreName = CustomPreferences.getString("pref_centre_name", "");
        Intrinsics.checkNotNullExpressionValue(centreName, "CustomPreferences.getPre\u2026     \"\"\n                )");
        nameView.setText(centreName);
        TextView timeView = holder.timeView;
        // The schedule date is read as a millisecond count for java.util.Date. It is formatted as
        // a US English abbreviated month, two-digit day, four-digit year and 12-hour time with
        // AM/PM, in the device's default time zone.
        long date = notification.getScheduleDate().getDate();
        Intrinsics.checkNotNullParameter("MMM dd, yyyy hh:mm a", "format");

        String time = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(new Date(date));
        Intrinsics.checkNotNullExpressionValue(time, "df.format(Date(timeInMilli))");
        timeView.setText(time);


        // The top row hides its divider. INVISIBLE keeps the divider's space.
        holder.dividerView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // For read items, Typeface.create derives a normal-weight face from the message view's
        // current face. The time view then copies the message view's resulting typeface.
        if (notification.isRead()) {
            holder.readIcon.setVisibility(View.GONE);
            TextView messageView = holder.messageView;
            TextView tv = holder.messageView;
            Typeface fontFace = tv.getTypeface();
            int typeface = Typeface.NORMAL;
            messageView.setTypeface(Typeface.create(fontFace, typeface));

            tv = holder.timeView;
            tv.setTypeface(holder.messageView.getTypeface(), typeface);
        } else {
            holder.readIcon.setVisibility(View.VISIBLE);
            TextView messageView = holder.messageView;
            TextView tv = holder.messageView;
            Typeface fontFace = tv.getTypeface();
            int typeFace = Typeface.BOLD;

            messageView.setTypeface(fontFace, typeFace);
            tv = holder.timeView;
            tv.setTypeface(holder.messageView.getTypeface(), typeFace);
        }

        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The selected state comes from AppUtils.isParentUser(), not from the item, so every row
        // gets the same value.
        view.setSelected(AppUtils.isParentUser());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_notification;
        View view = JsonUtils.inflate(parent, "parent", layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    /**
     * notifications must be non-null, but listener is not checked here, and ItemClickListener
     * calls it directly. The list is stored as given, not copied.
     */
    public NotificationAdapter(Context ctx, OnItemClickListener listener, List<? extends NotificationEntity> notifications) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(notifications, "notifications");

        context = ctx;
        this.listener = listener;
        items = notifications;
    }

    /**
     * Holds a row's subviews and click handlers, set up once per inflated row so that binding only
     * changes contents.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by ItemClickListener.
        public final BaseRecyclerAdapter adapter = NotificationAdapter.this;
        public TextView timeView;
        public TextView centreNameView;
        public TextView messageView;
        public View dividerView;
        public ImageView readIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // The local timeTextView is reused for three lookups, so the fields say which view is
            // which. The view with the name id becomes centreNameView, and each of the three text
            // lookups is cast to CustomClickTextView.
            TextView timeTextView = (CustomClickTextView) itemView.findViewById(ViewIds.item_notification_tv_name);
            Intrinsics.checkNotNullExpressionValue(timeTextView, "itemView.item_notification_tv_name");

            centreNameView = timeTextView;
            timeTextView = (CustomClickTextView) itemView.findViewById(ViewIds.item_notification_tv_time);
            Intrinsics.checkNotNullExpressionValue(timeTextView, "itemView.item_notification_tv_time");

            timeView = timeTextView;
            timeTextView = (CustomClickTextView) itemView.findViewById(ViewIds.item_notification_tv_msg);
            Intrinsics.checkNotNullExpressionValue(timeTextView, "itemView.item_notification_tv_msg");

            messageView = timeTextView;
            View dividerLayout = itemView.findViewById(ViewIds.item_notification_view);
            Intrinsics.checkNotNullExpressionValue(dividerLayout, "itemView.item_notification_view");
            dividerView = dividerLayout;
            ImageView readImage = (ImageView) itemView.findViewById(ViewIds.item_notification_imv_read);
            Intrinsics.checkNotNullExpressionValue(readImage, "itemView.item_notification_imv_read");

            readIcon = readImage;
            // Codes 0, 1 and 2 go to the read icon, the delete button and the whole card.
            // NotificationFragment.onItemClick checks the clicked view's id. As a result, an icon
            // click only marks the item read, a delete click deletes, and a card click reaches the
            // navigation branches.
            readImage.setOnClickListener(new ItemClickListener(0, this));

            ((CustomClickTextView) itemView.findViewById(ViewIds.item_notification_btn_delete)).setOnClickListener(new
                    ItemClickListener(1, this));

            ((CardView) itemView.findViewById(ViewIds.item_notification_cv)).setOnClickListener(new ItemClickListener(2, this));
        }
    }
}
