/*
 * Lists notes as rows that show the staff name, the date added, the note text and a nested
 * RecyclerView of the note's media. The constructor keeps the caller's list as items. Each bind
 * fills the text views, then either hides the media list or gives it a new MediaListAdapter built
 * from the note's comma-separated media string. Each holder looks up its views and attaches a
 * layout manager to the media list once, at creation.
 */
package e.a.a.a.m1.notelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import app.util.AppUtils;

import app.base.list.BaseRecyclerAdapter;

import app.util.JsonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteListAdapter extends BaseRecyclerAdapter
{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_private_note, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NoteViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final NoteViewHolder noteViewHolder = (NoteViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(noteViewHolder, "holder");
        // The constructor accepts only a list of ReportEntity, so this cast holds.
        final ReportEntity reportEntity = (ReportEntity)super.items.get(position);
        final TextView staffView = noteViewHolder.staffView;
        Intrinsics.checkNotNullExpressionValue(reportEntity, "note");
        staffView.setText(reportEntity.getStaff());
        // Formats with the pattern yyyy-MM-dd: four-digit year, then two-digit month and day.
        noteViewHolder.dateView.setText(reportEntity.getDateAdded().getDateString("yyyy-MM-dd"));
        noteViewHolder.noteView.setText(reportEntity.getNotes());
        final String mediaUrl = reportEntity.getMediaUrl();
        boolean hasMedia = true;
        // A null or empty mediaUrl hides the media list.
        if (mediaUrl == null || mediaUrl.length() == 0) {
            hasMedia = false;
        }
        if (!hasMedia) {
            // The hidden media list keeps whatever adapter an earlier bind set; the adapter is
            // only swapped when media is present.
            noteViewHolder.mediaView.setVisibility(View.GONE);
        }
        else {
            noteViewHolder.mediaView.setVisibility(View.VISIBLE);
            final RecyclerView mediaView = noteViewHolder.mediaView;
            final Context context = super.mCtx;
            Intrinsics.checkNotNullExpressionValue(context, "mCtx");
            final String mediaUrl2 = reportEntity.getMediaUrl();
            Intrinsics.checkNotNullExpressionValue(mediaUrl2, "note.mediaUrl");
            // A fresh adapter per bind replaces the one a recycled holder carried, so the nested
            // list always shows this note's entries.
            mediaView.setAdapter(new MediaListAdapter(context, mediaUrl2));
        }
    }
    
    /**
     * The list reference is stored, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public NoteListAdapter(final Context mCtx, final List<? extends ReportEntity> items) {
        super();
        Intrinsics.checkNotNullParameter(mCtx, "ctx");
        Intrinsics.checkNotNullParameter(items, "notes");
        super.mCtx = mCtx;
        super.items = items;
    }
    
    /**
     * Inner so its constructor can read the adapter's mCtx when setting up the media list.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView dateView;
        public final TextView noteView;
        public final TextView staffView;
        
        public final RecyclerView mediaView;
        
        public NoteViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The casts assume item_private_note uses these view classes; another class throws
            // ClassCastException, and a missing id fails the null check that follows.
            final TextView staffView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_staff);
            Intrinsics.checkNotNullExpressionValue(staffView, "view.item_private_note_tv_staff");
            this.staffView = staffView;
            final TextView dateView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "view.item_private_note_tv_date");
            this.dateView = dateView;
            final TextView noteView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_note);
            Intrinsics.checkNotNullExpressionValue(noteView, "view.item_private_note_tv_note");
            this.noteView = noteView;
            final RecyclerView mediaView = (RecyclerView)view.findViewById(ViewIds.item_private_note_rv_media);
            Intrinsics.checkNotNullExpressionValue(mediaView, "view.item_private_note_rv_media");
            this.mediaView = mediaView;
            // Done once per holder, so binds only change the media list's adapter, never its
            // layout manager.
            AppUtils.createLinearLayoutManager(NoteListAdapter.this.mCtx, this.mediaView, false, true);
        }
    }
}
