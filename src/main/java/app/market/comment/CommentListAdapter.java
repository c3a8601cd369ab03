/*
 * Binds a list of CommentEntity rows to item_market_comment views, filling in the username,
 * comment text and a formatted date for each row. The view holder looks up its three text views
 * once when it is created, and onBindViewHolder fills them in for every position it is given.
 */
package app.market.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.ids.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentListAdapter extends BaseRecyclerAdapter {
  /**
   * Bit 0 of mask chooses the default: when it is set, the passed list is ignored and items starts
   * as null. So mask 1 gives null, and mask 0 keeps the list.
   */
  public CommentListAdapter(List items, int mask) {
    this.items = (mask & 1) != 0
        ? null
        : items;
  }

  @Override public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, int position) {
    CommentViewHolder holder = (CommentViewHolder) viewHolder;
    CommentEntity comment = (CommentEntity) this.items.get(position);
    TextView commentView = holder.commentView;
    // Throws NullPointerException if the list holds a null at this position, before any text is
    // set.
    Intrinsics.checkNotNullExpressionValue(comment, "comment");
    commentView.setText(comment.getComment());
    holder.usernameView.setText(comment.getUser());
    TextView timeView = holder.timeView;
    BaseEntity.DateEntity dateAdded = comment.getDateAdded();
    // A missing date leaves the time view with null text; otherwise the date is shown as day,
    // abbreviated month and four-digit year.
    String dateText = dateAdded != null ? dateAdded.getDateString("dd MMM, yyyy") : null;
    timeView.setText(dateText);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = app.util.JsonUtils.inflate(parent, "parent", R.layout.item_market_comment, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new CommentViewHolder(view);
  }

  public static final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final TextView usernameView;
    public final TextView timeView;
    public final TextView commentView;

    public CommentViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // Each lookup is checked for null, so a layout that lacks any of these ids fails here rather
      // than at bind time.
      CustomClickTextView usernameTextView = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_username);
      Intrinsics.checkNotNullExpressionValue(usernameTextView, "view.market_comment_tv_username");
      this.usernameView = usernameTextView;
      CustomClickTextView timeTextView = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_time);
      Intrinsics.checkNotNullExpressionValue(timeTextView, "view.market_comment_tv_time");
      this.timeView = timeTextView;
      CustomClickTextView commentTextView = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_cmt);
      Intrinsics.checkNotNullExpressionValue(commentTextView, "view.market_comment_tv_cmt");
      this.commentView = commentTextView;
    }
  }
}
