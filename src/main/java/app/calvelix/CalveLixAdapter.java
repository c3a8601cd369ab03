/*
 * Binds a list of CalveLixEntity items to rows of the item_staff_news layout, showing a title, a
 * date and an optional image. The constructor stores the activity in the fields shared with
 * BaseRecyclerAdapter, once as the context and once as the click listener. onCreateViewHolder
 * builds a CalveLixViewHolder that looks up its views once, and onBindViewHolder fills them for
 * each position. Row taps go to the activity listener, while image taps go through a
 * CalveLixMediaListener created for the bound entity.
 */
package app.calvelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView;
import au.com.dortelio.us.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class CalveLixAdapter extends BaseRecyclerAdapter {

    public CalveLixAdapter(BaseActivity act, List<CalveLixEntity> news) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(news, "news");
        this.context = act;
        this.items = news;
        // The activity must implement OnItemClickListener; otherwise this cast throws
        // ClassCastException during construction.
        this.listener = (OnItemClickListener) act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CalveLixViewHolder calveLixViewHolder = (CalveLixViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(calveLixViewHolder, "holder");
        CalveLixEntity calveLixEntity = (CalveLixEntity) this.items.get(position);
        calveLixViewHolder.titleView.setText(calveLixEntity.getTitle().getRendered());
        calveLixViewHolder.dateView.setText(calveLixEntity.getDate());
        // Rows with no acf data, or with a null or empty image URL, hide the media view and return
        // before setMedia, so no media callback is created for them.
        if (calveLixEntity.getAcf() == null || calveLixEntity.getAcf().getImageUrl() == null
                || calveLixEntity.getAcf().getImageUrl().length() == 0) {
            calveLixViewHolder.mediaView.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so the view is made visible again here; otherwise a holder hidden
        // for an imageless row would stay hidden when it later shows a row with an image.
        calveLixViewHolder.mediaView.setVisibility(View.VISIBLE);
        PagerMediaView pagerMediaView = calveLixViewHolder.mediaView;
        String imageUrl = calveLixEntity.getAcf().getImageUrl();
        Intrinsics.checkNotNull(imageUrl);
        // A new listener on each bind ties image taps to this entity, not to whichever entity the
        // holder showed before.
        pagerMediaView.setMedia(imageUrl, new CalveLixMediaListener(this, calveLixEntity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_staff_news, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CalveLixViewHolder(view);
    }

    public final class CalveLixViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final PagerMediaView mediaView;
        public final TextView titleView;

        public CalveLixViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomTextView textView = view.findViewById(ViewIds.item_staff_news_tv_title);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_staff_news_tv_title");
            this.titleView = textView;
            CustomTextView contentView = view.findViewById(ViewIds.item_staff_news_tv_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "view.item_staff_news_tv_content");
            this.dateView = contentView;
            PagerMediaView pagerMediaView = view.findViewById(ViewIds.item_staff_news_media_view);
            Intrinsics.checkNotNullExpressionValue(pagerMediaView, "view.item_staff_news_media_view");
            this.mediaView = pagerMediaView;
            // A row tap reports the entity at the adapter position to the listener, with no view and
            // position 0.
            view.findViewById(ViewIds.item_staff_news_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or is
                    // not yet laid out; passing that value to items.get would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(items.get(getAdapterPosition()), null, 0);
                }
            });
        }
    }
}
