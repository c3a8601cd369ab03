/*
 * RecyclerView adapter for staff notifications. Each row shows a relative time, an icon chosen by
 * the action, and a message built from a coloured user name, an action phrase and a coloured
 * title. The hosting fragment supplies the context and must implement OnItemClickListener, because
 * the constructor casts it. Rows are read from the base adapter's items list, and every entry is
 * cast to NotificationEntity when it is bound. A click forwards the entry at the holder's current
 * adapter position to that listener.
 */
package app.notification.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.us.R;

import java.util.Locale;

public final class NotificationAdapter extends BaseRecyclerAdapter {

    /**
     * Looks up the row's three views once so that binding does not repeat findViewById. The views
     * found are custom subclasses, but they are stored under their plain ImageView and TextView
     * types.
     */
    public final class NotificationHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView dateView;
        public final TextView messageView;

        public NotificationHolder(View view) {
            super(view);
            CustomClickTextView timeText = (CustomClickTextView) view.findViewById(ViewIds.item_staff_notification_tv_time);
            this.dateView = timeText;
            CustomImageButton avatarButton = (CustomImageButton) view.findViewById(ViewIds.item_staff_notification_imv_avatar);
            this.avatarView = avatarButton;
            CustomClickTextView messageText = (CustomClickTextView) view.findViewById(ViewIds.item_staff_notification_tv_msg);
            this.messageView = messageText;
            // The item is looked up when clicked, using getAdapterPosition(), not captured at bind. The other two
            // listener arguments are always null and 0.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OnItemClickListener onItemClickListener = NotificationAdapter.this.listener;
                    // NO_POSITION is reported while a row is being removed or has not been laid
                    // out yet. Without this guard, items.get would be called with -1 and throw.
                    if (NotificationHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Object item = NotificationAdapter.this.items.get(NotificationHolder.this.getAdapterPosition());
                    onItemClickListener.onItemClick(item, null, 0);
                }
            });
        }
    }

    /**
     * A fragment that does not implement OnItemClickListener fails here with a ClassCastException,
     * not later when a row is clicked.
     */
    public NotificationAdapter(BaseFragment baseFragment) {
        this.context = baseFragment.getContext();
        this.listener = (OnItemClickListener) baseFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationHolder notificationHolder = (NotificationHolder) viewHolder;
        NotificationEntity notificationEntity = (NotificationEntity) this.items.get(position);
        TextView textView = notificationHolder.dateView;
        BaseEntity.DateEntity createdDate = notificationEntity.getCreatedDate();
        Context context = this.context;
        textView.setText(createdDate.getTimeAgo(context));
        // Message reads: coloured user name, action text, coloured single-line title
        SpannableString userNameText = new SpannableString(notificationEntity.getUserName());
        userNameText.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this.context, R.color.colorPrimary)), 0, userNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String title = notificationEntity.getTitle();
        // Line breaks are turned into spaces so the title stays on one line. For example,
        // "Hi\nall" becomes "Hi all"; a "\r\n" pair becomes two spaces.
        SpannableString titleText = new SpannableString(title.replace("\n", " ").replace("\r", " "));
        titleText.setSpan(new ForegroundColorSpan(this.context.getColor(R.color.colorPrimary)), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String action = notificationEntity.getAction();
        Locale locale = Locale.US;
        // Lowercasing with Locale.US makes the comparison independent of the device language.
        // "LIKE" and "Like" both match, and any other value, including unknown ones, gets the
        // comment text and icon.
        String lowerCase = action.toLowerCase(locale);
        int actionRes = lowerCase.equals("like") ? R.string.has_liked : R.string.has_commented;
        notificationHolder.avatarView.setImageResource(lowerCase.equals("like") ? R.drawable.ic_staff_notification_like : R.drawable.ic_staff_notification_comment);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(userNameText);
        // No separators are inserted between the three parts, so any spacing around the action
        // phrase has to come from the string resource.
        spannableStringBuilder.append(this.context.getString(actionRes));
        spannableStringBuilder.append(titleText);
        notificationHolder.messageView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so that the row's layout params are resolved, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_staff_notification, viewGroup, false);
        return new NotificationHolder(inflate);
    }
}
