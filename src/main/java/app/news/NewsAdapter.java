/*
 * Lists parsed news articles in a RecyclerView, showing title, description and a labelled publish
 * date for each. Clicks go to the hosting activity, which must implement OnItemClickListener.
 * NewsViewHolder resolves its three text views once, and onBindViewHolder fills them from the
 * article at the bound position.
 */
package app.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.JsonUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends BaseRecyclerAdapter<com.prof.rssparser.Article> {

    /**
     * Inner class, so clicks can read the adapter's items and listener.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;

        public final TextView dateView;

        public final TextView titleView;

        public NewsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomTextView titleText = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_title);
            Intrinsics.checkNotNullExpressionValue(titleText, "view.item_parent_news_tv_title");
            this.titleView = titleText;
            CustomTextView contentText = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_content);
            Intrinsics.checkNotNullExpressionValue(contentText, "view.item_parent_news_tv_content");
            this.contentView = contentText;
            CustomTextView dateText = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_date);
            Intrinsics.checkNotNullExpressionValue(dateText, "view.item_parent_news_tv_date");
            this.dateView = dateText;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A holder being removed has no position, so its click is dropped instead of
                    // indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read at click time, not bind time, so insertions after
                    // binding still map to the right article.
                    NewsAdapter.this.listener.onItemClick(NewsAdapter.this.items.get(getAdapterPosition()), view, getAdapterPosition());
                }
            });
        }
    }

    public NewsAdapter(BaseActivity baseActivity, List<com.prof.rssparser.Article> list) {
        super();

        Intrinsics.checkNotNullParameter(baseActivity, "act");
        Intrinsics.checkNotNullParameter(list, "news");
        this.context = baseActivity;
        this.items = list;
        // Throws ClassCastException if the activity does not implement OnItemClickListener.
        this.listener = (OnItemClickListener) baseActivity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        com.prof.rssparser.Article article = this.items.get(position);
        holder.titleView.setText(article.getTitle());
        holder.contentView.setText(article.getDescription());
        TextView textView = holder.dateView;
        String str = "%s: %s";
        // The second slot is filled below with the trimmed date.
        Object[] objArr = {this.context.getString(R.string.date), null};
        String pubDate = article.getPubDate();
        // pubDate must have at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException. A null date passes through as null, and %s prints it as
        // the text "null".
        String substring = pubDate != null ? pubDate.substring(0, 16) : null;
        objArr[1] = substring;
        // With label L and pub date P, the result is "L: " followed by the first 16 characters of
        // P.
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView
        // requires.
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_parent_news, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NewsViewHolder(view);
    }
}
