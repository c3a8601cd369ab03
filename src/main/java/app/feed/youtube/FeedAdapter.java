/*
 * Lists YouTube feed entries, each with a title, a views-and-rating line and a thumbnail, and
 * passes row taps to the hosting activity. That activity supplies the Context and must also be the
 * OnItemClickListener. Binding walks each entry's nested group, community, statistics, rating and
 * thumbnail objects, with a null check at each step.
 */
package app.feed.youtube;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.YoutubeFeed;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class FeedAdapter extends BaseRecyclerAdapter<YoutubeFeed> {

    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView viewsView;
        public final ImageView thumbView;

        public FeedViewHolder(View view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");

            final TextView titleView = view.findViewById(ViewIds.item_schooling_tv_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.item_schooling_tv_title");
            this.titleView = titleView;

            final TextView viewsView = view.findViewById(ViewIds.item_schooling_tv_view);
            Intrinsics.checkNotNullExpressionValue(viewsView, "view.item_schooling_tv_view");
            this.viewsView = viewsView;

            final ImageView imageView = view.findViewById(ViewIds.item_schooling_imv);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.item_schooling_imv");
            this.thumbView = imageView;

            // The listener sits on the whole row; a tap sends the entry, the tapped view and its
            // position, and is ignored when the holder has no adapter position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View it) {
                    if (FeedViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    FeedAdapter.this.listener.onItemClick(FeedAdapter.this.items.get(FeedViewHolder.this.getAdapterPosition()), it, FeedViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");


        YoutubeFeed model = this.items.get(position);
        viewHolder.titleView.setText(model.getTitle());

        YoutubeFeed group = model.getGroup();
        // Statistics and rating both hang off community, so a missing group or community leaves
        // both null.
        YoutubeFeed community = group != null ? group.getCommunity() : null;
        YoutubeFeed statistics = community != null ? community.getStatistics() : null;
        YoutubeFeed starRating = community != null ? community.getStarRating() : null;

        StringBuilder builder = new StringBuilder();
        // StringBuilder appends a null Object as the text null, so a missing part prints as null;
        // with 1200 views and an average of 4.5 the line reads 1200 views - 4.5 followed by the
        // trailing symbol.
        builder.append(statistics != null ? statistics.getViews() : null)
                .append(" views - ").append(starRating != null ? starRating.getAverage() : null)
                .append(" \u2b50");

        viewHolder.viewsView.setText(builder.toString());

        YoutubeFeed thumbnail = group != null ? group.getThumbnail() : null;
        // A missing group or thumbnail passes a null URL to AppUtils, together with the
        // ic_type_image drawable.
        AppUtils.loadImageResized(this.context, viewHolder.thumbView, thumbnail != null ? thumbnail.getUrl() : null, R.drawable.ic_type_image, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view =
                JsonUtils.inflate(parent, "parent", R.layout.item_schooling, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new FeedViewHolder(view);
    }


    public FeedAdapter(final BaseActivity act, final List<YoutubeFeed> items) {
        super();

        Intrinsics.checkNotNullParameter(act, "act");

        this.context = act;
        this.items = items;
        // Construction throws ClassCastException unless the activity implements
        // OnItemClickListener.
        this.listener = (OnItemClickListener) act;
    }
}
