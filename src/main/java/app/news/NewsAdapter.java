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
import k.c.a.a.JsonUtils;

import java.util.Arrays;
import java.util.List;

import x.o.c.Intrinsics;

public final class NewsAdapter extends BaseRecyclerAdapter<k.l.a.a, NewsAdapter.NewsViewHolder> {

    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;

        public final TextView dateView;

        public final TextView titleView;

        public NewsViewHolder(View view) {
            super(view);
            Intrinsics.e(view, "view");
            // The item layout must hold these three ids as CustomTextView, or the casts fail.
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_title);
            Intrinsics.d(customTextView, "view.item_parent_news_tv_title");
            this.titleView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_content);
            Intrinsics.d(customTextView2, "view.item_parent_news_tv_content");
            this.contentView = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_date);
            Intrinsics.d(customTextView3, "view.item_parent_news_tv_date");
            this.dateView = customTextView3;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener gets the item at g() with a null view and position 0, so it
                    // must not rely on those two.
                    NewsAdapter.this.listener.onItemClick(NewsAdapter.this.items.get(g()), null, 0);
                }
            });
        }
    }

    public NewsAdapter(BaseActivity baseActivity, List<k.l.a.a> list) {
        super();

        Intrinsics.e(baseActivity, "act");
        Intrinsics.e(list, "news");
        this.context = baseActivity;
        this.items = list;
        // The activity must implement OnItemClickListener, or this cast throws.
        this.listener = (OnItemClickListener) baseActivity;
    }

    @Override
    public void f(NewsViewHolder newsViewHolder, int i) {
        NewsViewHolder newsViewHolder2 = newsViewHolder;
        Intrinsics.e(newsViewHolder2, "holder");
        k.l.a.a aVar = (k.l.a.a) this.items.get(i);
        newsViewHolder2.titleView.setText(aVar.b);
        newsViewHolder2.contentView.setText(aVar.f);
        TextView textView = newsViewHolder2.dateView;
        String str = "%s: %s";
        // The second slot is filled below from the item's date.
        Object[] objArr = {this.context.getString(R.string.date), null};
        String str2 = aVar.e;
        // Keeps the first 16 characters; a shorter string throws, and a null date shows as "null".
        String substring = str2 != null ? str2.substring(0, 16) : null;
        objArr[1] = substring;
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.d(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
    }

    @Override
    public NewsViewHolder g(ViewGroup viewGroup, int i) {
        // Inflated with attach set to false, so the RecyclerView adds the row itself.
        View e0 = JsonUtils.e0(viewGroup, "parent", R.layout.item_parent_news, viewGroup, false);
        Intrinsics.d(e0, "view");
        return new NewsViewHolder(e0);
    }
}
