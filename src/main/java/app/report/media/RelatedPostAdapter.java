/*
 * An adapter for a single-choice list of media posts, where each row shows a checkbox and a
 * one-line label. Binding sets each checkbox from the post's selected flag and records a selected
 * post in selectedPost. Tapping a row toggles that post, clears the previously recorded selection,
 * and then redraws all rows, so the next bind pass refreshes selectedPost. The label is the post
 * title, or the post body when the title is null or empty, with line breaks removed, cut to a
 * length from resources, and followed by the date added when there is one.
 */
package app.report.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedPostAdapter extends BaseRecyclerAdapter {

    /**
     * The last post seen selected during binding, read by the row click handler. It only reflects
     * rows that have been bound, and this class never sets it back to null.
     */
    public MediaEntity selectedPost;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedPostViewHolder viewHolder = (RelatedPostViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // items comes from the base adapter, and every element must be a MediaEntity.
        MediaEntity post = (MediaEntity) items.get(position);
        Intrinsics.checkNotNullExpressionValue(post, "post");
        viewHolder.checkBox.setChecked(post.isSelected());
        if (post.isSelected())
            selectedPost = post;
        String txtPost;
        if (post.getTitle() != null) {
            String title = post.getTitle();
            Intrinsics.checkNotNullExpressionValue(title, "post.title");
            // An empty title falls back to the post body; for example, a title of "" with a post
            // of "Hello" shows Hello.
            txtPost = title.length() == 0 ? post.getPost() : post.getTitle();
        } else {
            txtPost = post.getPost();
        }
        Intrinsics.checkNotNullExpressionValue(txtPost, "txtPost");
        // Strips the line breaks from the post text.
        String postText = txtPost.replace("\n", "").replace("\r", "");
        Context context = mCtx;
        Intrinsics.checkNotNullExpressionValue(context, "mCtx");
        // For example, with a maximum of 40 and a 50-character text, the first 40 characters are
        // kept and "..." is appended, giving 43 characters.
        int maxLength = context.getResources().getInteger(R.integer.related_post_max_char);
        if (postText.length() > maxLength) {
            String truncated = postText.substring(0, maxLength);
            Intrinsics.checkNotNullExpressionValue(truncated, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            postText = truncated + "...";
        }

        String text;
        // When a date exists, it is appended in parentheses as an abbreviated month, a two-digit
        // day and a four-digit year.
        if (post.getDateAdded() != null)
            text = postText + " (" + post.getDateAdded().getDateString("MMM dd, yyyy") + ')';
        else
            text = postText;

        viewHolder.titleView.setText(text);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.item_related_post;
        // Inflates with parent for layout parameters but without attaching, because RecyclerView
        // attaches the row itself.
        boolean attachToRoot = false;
        View view = inflater.inflate(layoutId, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026ated_post, parent, false)");
        return new RelatedPostViewHolder(view);
    }

    public RelatedPostAdapter(Context ctx) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // mCtx is the base adapter's context field, which binding uses to read the maximum-length
        // resource.
        mCtx = ctx;
    }


    public final class RelatedPostViewHolder extends
        RecyclerView.ViewHolder {

        public final TextView titleView;

        public final CheckBox checkBox;

        public RelatedPostViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The post view is cast to CustomClickTextView but kept only as a TextView.
            CustomClickTextView postView = (CustomClickTextView) view.findViewById(ViewIds.item_related_post_tv_post);
            Intrinsics.checkNotNullExpressionValue(postView, "view.item_related_post_tv_post");
            this.titleView = postView;
            CheckBox checkView = (CheckBox) view.findViewById(ViewIds.item_related_post_cb_check);
            Intrinsics.checkNotNullExpressionValue(checkView, "view.item_related_post_cb_check");
            this.checkBox = checkView;
            view.setOnClickListener((new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // Ignores taps on rows that have no adapter position, such as a row being
                    // removed.
                    if (RelatedPostViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MediaEntity post = (MediaEntity) RelatedPostAdapter.this.items.get(RelatedPostViewHolder.this.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(post, "post");
                    // Toggles the tapped post, so tapping the already selected post deselects it.
                    post.setSelected(!post.isSelected());
                    // Only one post stays selected: the previous selection is cleared.
                    BaseEntity selected = RelatedPostAdapter.this.selectedPost;
                    if (selected != null) {
                        Intrinsics.checkNotNull(selected);

                        // Ids are compared with a null-safe equals. The previous post is cleared
                        // only when it is a different post, so a second tap on the same post just
                        // turns it off.
                        if (!Intrinsics.areEqual(selected.getId(), post.getId())) {
                            MediaEntity previous = RelatedPostAdapter.this.selectedPost;
                            Intrinsics.checkNotNull(previous);

                            previous.setSelected(false);
                        }
                    }

                    // A full redraw rebinds every visible row, so the checkboxes and selectedPost
                    // follow the new flags.
                    RelatedPostAdapter.this.notifyDataSetChanged();
                }
            }));
        }
    }
}
