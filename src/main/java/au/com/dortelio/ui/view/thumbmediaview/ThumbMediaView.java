/*
 * Shows up to four thumbnails of a comma-separated url list in a row of equal cells. The
 * constructor builds the cells once, each a FrameLayout stacking a thumbnail, a hidden play icon,
 * a hidden play label and a hidden "+n" overlay. setMedia reuses those cells for each new list: it
 * shows as many as there are urls, binds each through the loader and gives each its own gesture
 * detector. setMedia stores the number of shown cells in shownCells and calls requestLayout, and
 * onMeasure reads that count to pick the view's height.
 */
package au.com.dortelio.ui.view.thumbmediaview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.media.view.GestureTouchListener;
import app.media.view.MediaItemCallback;
import app.media.view.MediaLoader;
import app.media.view.NoOpClickListener;
import au.com.dortelio.us.R;

/**
 * Shows up to four media thumbnails side by side, one per comma-separated url. When there are
 * more, the last cell shows "+n" for the ones not shown. Taps and double taps on a thumbnail go
 * to the callback with the media's index.
 */
public class ThumbMediaView extends LinearLayout {
    /**
     * Must equal the length of each id array below, or the constructor indexes past an array's
     * end.
     */
    private static final int MAX_CELLS = 4;
    /**
     * Each array is indexed by cell position, so setMedia can look up the matching child inside a
     * cell by its id.
     */
    private static final int[] CELL_IDS = {ViewIds.item_thumb_media_view_cl, ViewIds.item_thumb_media_view_cl_1,
            ViewIds.item_thumb_media_view_cl_2, ViewIds.item_thumb_media_view_cl_3};
    private static final int[] THUMB_IDS = {ViewIds.item_thumb_media_view_imv_thumb, ViewIds.item_thumb_media_view_imv_thumb_1,
            ViewIds.item_thumb_media_view_imv_thumb_2, ViewIds.item_thumb_media_view_imv_thumb_3};
    private static final int[] PLAY_IDS = {ViewIds.item_thumb_media_view_btn_play, ViewIds.item_thumb_media_view_btn_play_1,
            ViewIds.item_thumb_media_view_btn_play_2, ViewIds.item_thumb_media_view_btn_play_3};
    private static final int[] PLAY_TEXT_IDS = {ViewIds.item_thumb_media_view_tv_play, ViewIds.item_thumb_media_view_tv_play_1,
            ViewIds.item_thumb_media_view_tv_play_2, ViewIds.item_thumb_media_view_tv_play_3};
    private static final int[] MORE_IDS = {ViewIds.item_thumb_media_view_btn_add, ViewIds.item_thumb_media_view_btn_add_1,
            ViewIds.item_thumb_media_view_btn_add_2, ViewIds.item_thumb_media_view_btn_add_3};

    /**
     * Created once in the constructor and reused by every setMedia call.
     */
    private final FrameLayout[] cells = new FrameLayout[MAX_CELLS];
    /**
     * From 0 to MAX_CELLS; written by setMedia and read by onMeasure.
     */
    private int shownCells;

    public ThumbMediaView(Context context) {
        this(context, null);
    }

    public ThumbMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_CELLS; i++) {
            FrameLayout cell = new FrameLayout(context);
            cell.setId(CELL_IDS[i]);
            // Width 0 with weight 1 gives the visible cells equal shares, and GONE cells take no
            // space. For example, two shown cells each get half the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            cell.setLayoutParams(params);

            ImageView thumb = new ImageView(context);
            thumb.setId(THUMB_IDS[i]);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView play = new ImageView(context);
            play.setId(PLAY_IDS[i]);
            play.setVisibility(GONE);
            cell.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView playText = new TextView(context);
            playText.setId(PLAY_TEXT_IDS[i]);
            playText.setVisibility(GONE);
            cell.addView(playText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

            // Added last, so it is drawn over the thumbnail and play views and covers the whole
            // cell.
            TextView more = new TextView(context);
            more.setId(MORE_IDS[i]);
            more.setGravity(Gravity.CENTER);
            more.setTextColor(Color.WHITE);
            more.setBackgroundColor(0x80000000);
            more.setVisibility(GONE);
            cell.addView(more, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            cells[i] = cell;
            addView(cell);
        }
    }

    /** A null or empty url shows nothing. */
    public void setMedia(String url, MediaItemCallback callback) {
        // String.split drops trailing empty strings, so "a,b," gives two urls, while "a,,b" keeps
        // an empty middle entry.
        String[] urls = (url == null || url.isEmpty()) ? new String[0] : url.split(",");
        // For example, six urls show four cells.
        shownCells = Math.min(urls.length, MAX_CELLS);
        for (int i = 0; i < MAX_CELLS; i++) {
            FrameLayout cell = cells[i];
            // Cells past the count are hidden, so content left from an earlier list is not seen.
            if (i >= shownCells) {
                cell.setVisibility(GONE);
                continue;
            }
            cell.setVisibility(VISIBLE);
            ImageView thumb = (ImageView) cell.findViewById(THUMB_IDS[i]);
            ImageView play = (ImageView) cell.findViewById(PLAY_IDS[i]);
            TextView playText = (TextView) cell.findViewById(PLAY_TEXT_IDS[i]);
            TextView more = (TextView) cell.findViewById(MORE_IDS[i]);
            // The cells are reused, so the play views are hidden again before the loader binds the
            // new url.
            play.setVisibility(GONE);
            playText.setVisibility(GONE);
            new MediaLoader().bind(getContext(), urls[i], 2, R.drawable.imv_placeholder_rec, thumb, play, playText);

            // For example, six urls give 6 - 4 = 2, and the fourth cell shows "+2". With three
            // urls this is negative, so no cell shows the overlay.
            int hidden = urls.length - MAX_CELLS;
            if (i == MAX_CELLS - 1 && hidden > 0) {
                more.setText("+" + hidden);
                more.setVisibility(VISIBLE);
            } else {
                more.setVisibility(GONE);
            }

            // A new detector is made on each bind so it holds the current callback and index.
            // Setting the touch listener replaces the one from the earlier list.
            GestureDetector detector = new GestureDetector(getContext(), new ThumbGestureListener(callback, cell, i));
            // Setting a click listener also marks the cell clickable.
            cell.setOnClickListener(NoOpClickListener.instance);
            cell.setOnTouchListener(new GestureTouchListener(detector));
        }
        // Makes onMeasure run again with the new shownCells.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For zero or one cell the height is three quarters of the width: a width of 400 gives
        // 300. Otherwise each cell is square: with two cells at width 400 the height is 200.
        int height = shownCells <= 1 ? width * 3 / 4 : width / shownCells;
        // An empty list collapses the view to no height.
        if (shownCells == 0) {
            height = 0;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private static final class ThumbGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final MediaItemCallback callback;
        private final View view;
        private final int position;

        ThumbGestureListener(MediaItemCallback callback, View view, int position) {
            this.callback = callback;
            this.view = view;
            this.position = position;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Makes the detector report the down event as handled.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector calls this only once the double-tap timeout has passed, so a double
            // tap never also counts as a click. A null callback drops the tap.
            if (callback != null) {
                callback.onItemClick(null, view, position);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (callback != null) {
                callback.onItemDoubleTap(null, view, position);
            }
            return true;
        }
    }
}
