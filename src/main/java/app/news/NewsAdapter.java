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

    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;

        public final TextView dateView;

        public final TextView titleView;

        public NewsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The item layout must hold these three ids as CustomTextView, or the casts fail.
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_title);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.item_parent_news_tv_title");
            this.titleView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_content);
            Intrinsics.checkNotNullExpressionValue(customTextView2, "view.item_parent_news_tv_content");
            this.contentView = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_date);
            Intrinsics.checkNotNullExpressionValue(customTextView3, "view.item_parent_news_tv_date");
            this.dateView = customTextView3;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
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
        // The activity must implement OnItemClickListener, or this cast throws.
        this.listener = (OnItemClickListener) baseActivity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder newsViewHolder, int i) {
        NewsViewHolder newsViewHolder2 = (NewsViewHolder) newsViewHolder;
        Intrinsics.checkNotNullParameter(newsViewHolder2, "holder");
        com.prof.rssparser.Article aVar = (com.prof.rssparser.Article) this.items.get(i);
        newsViewHolder2.titleView.setText(aVar.getTitle());
        newsViewHolder2.contentView.setText(aVar.getDescription());
        TextView textView = newsViewHolder2.dateView;
        String str = "%s: %s";
        // The second slot is filled below from the item's date.
        Object[] objArr = {this.context.getString(R.string.date), null};
        String str2 = aVar.getPubDate();
        // Keeps the first 16 characters; a shorter string throws, and a null date shows as "null".
        String substring = str2 != null ? str2.substring(0, 16) : null;
        objArr[1] = substring;
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attach set to false, so the RecyclerView adds the row itself.
        View e0 = JsonUtils.e0(viewGroup, "parent", R.layout.item_parent_news, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(e0, "view");
        return new NewsViewHolder(e0);
    }
}
