/*
 * Shows market listings in item_buy_swap_sell rows with a title, price, comment count and first
 * image, plus an edit button only on listings owned by the current user. The activity passed in
 * also serves as the click listener. Each view holder attaches ItemClickListener to the row and to
 * the edit button; the listener finds this adapter through parentAdapter and reports the item and
 * position. addData swaps in a whole new list.
 */
package app.market.sell2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MarketSellAdapter extends BaseRecyclerAdapter {

  public final String userId;

  /**
   * The activity must implement OnItemClickListener, or the cast below throws ClassCastException.
   */
  public MarketSellAdapter(BaseActivity act, List<MarketEntity> items) {
    this.context = act;
    this.items = items;
    this.listener = (OnItemClickListener) act;
    // Read once here, so a change to the stored user id after construction does not affect which
    // rows show the edit button.
    String userId = CustomPreferences.getString("pref_user_id", "");
    Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
    this.userId = userId;
  }

  @Override public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, int position) {
    MarketViewHolder holder = (MarketViewHolder) viewHolder;
    final MarketEntity item = (MarketEntity) items.get(position);
    // Rows are recycled, so visibility is set on every bind rather than relying on the inflated
    // defaults.
    holder.priceView.setVisibility(View.VISIBLE);
    holder.titleView.setVisibility(View.VISIBLE);
    holder.imageView.setVisibility(View.VISIBLE);
    // The edit button shows when the stored user id equals item.getUserId(). A null item user id
    // never matches, because the stored id is checked non-null.
    if (Intrinsics.areEqual(userId, item.getUserId())) {
      holder.editButton.setVisibility(View.VISIBLE);
    } else {
      holder.editButton.setVisibility(View.GONE);
    }
    holder.titleView.setText(item.getTitle());
    // Only a numeric price gets the "$" prefix
    String priceStr = StringsKt.toDoubleOrNull(item.getPrice()) == null ? item.getPrice()
        : app.util.JsonUtils.format(new Object[]{item.getPrice()}, 1, "$%s", "java.lang.String.format(format, *args)");
    TextView commentCountView = holder.commentCountView;
    Collection messageComments = item.getMessageComments();
    // A null or empty comment collection shows "0"; a collection of three comments shows "3".
    boolean noComments = (messageComments == null || messageComments.isEmpty());
    String commentCount = (noComments) ? "0" : String.valueOf(item.getMessageComments().size());
    commentCountView.setText(commentCount);
    // For example, a price of "12.5" shows as "$12.5", while "Free" is shown unchanged.
    holder.priceView.setText(priceStr);
    // The media url string is split on commas and only the first piece is loaded. So "a.jpg,b.jpg"
    // loads a.jpg, and a string with no comma is used whole.
    List mediaUrls = StringsKt.split(item.getMediaurl(), new String[]{","}, false, 0);
    AppUtils.loadImageResized(context, holder.imageView, (String) mediaUrls.get(0),
        R.drawable.ic_type_image, 0);
  }

  /**
   * Shows the given list in place of the current one and redraws every row.
   */
  public final void addData(List<MarketEntity> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = app.util.JsonUtils.inflate(parent, "parent", R.layout.item_buy_swap_sell, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new MarketViewHolder(view);
  }

  /**
   * The class is not static, so each holder keeps a reference to the adapter that created it.
   */
  public final class MarketViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView priceView;
    public final TextView commentCountView;
    public final ImageView imageView;
    public final ImageView editButton;

    public MarketViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      CustomTextView priceText = (CustomTextView) view.findViewById(ViewIds.item_buy_swap_sell_tv_price);
      Intrinsics.checkNotNullExpressionValue(priceText, "view.item_buy_swap_sell_tv_price");
      this.priceView = priceText;
      CustomTextView titleText = (CustomTextView) view.findViewById(ViewIds.item_buy_swap_sell_tv_title);
      Intrinsics.checkNotNullExpressionValue(titleText, "view.item_buy_swap_sell_tv_title");
      this.titleView = titleText;
      ScalingImageView imageView = (ScalingImageView) view.findViewById(ViewIds.item_buy_swap_sell_imv);
      Intrinsics.checkNotNullExpressionValue(imageView, "view.item_buy_swap_sell_imv");
      this.imageView = imageView;
      ImageView editImage = (ImageView) view.findViewById(ViewIds.item_buy_swap_sell_btn_edit);
      Intrinsics.checkNotNullExpressionValue(editImage, "view.item_buy_swap_sell_btn_edit");
      this.editButton = editImage;
      CustomTextView commentCountText = (CustomTextView) view.findViewById(ViewIds.item_buy_swap_sell_tv_comment);
      Intrinsics.checkNotNullExpressionValue(commentCountText, "view.item_buy_swap_sell_tv_comment");
      this.commentCountView = commentCountText;
      // Type 0 marks a row click and type 1 an edit-button click for ItemClickListener.
      view.setOnClickListener(new ItemClickListener(0, this));
      editImage.setOnClickListener(new ItemClickListener(1, this));
    }

    // The enclosing adapter, used by ItemClickListener
    BaseRecyclerAdapter parentAdapter() {
      return MarketSellAdapter.this;
    }
  }
}
