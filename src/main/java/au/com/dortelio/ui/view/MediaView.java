/*
 * Media area that shows either a thumbnail view or a pager, chosen by the boolean preference
 * pref_setting_timeline_type (thumbnails when true or unset). The constructor inflates
 * layout_media_view and makes the chosen view visible, and setMedia later hands the URL string and
 * a click callback to that same view. Each reads the preference on its own, so if the preference
 * changes between construction and setMedia, the media goes to a view the constructor did not make
 * visible.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.media.view.MediaItemCallback;
import app.util.CustomPreferences;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView;
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView;
import au.com.dortelio.us.R;

import java.util.HashMap;

public final class MediaView extends LinearLayout {

    public HashMap viewCache;

    /**
     * Looks up a child by id once and keeps it in viewCache, which is created on first use. A null
     * result is stored too, but it is looked up again on the next call because get returns null.
     */
    public View findCachedView(
        int id
    ) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setMedia(
        BaseActivity activity,
        String url
    ) {
        // Without a callback, taps use MediaItemClickListener, which opens PDFs or a remote
        // preview.
        setMedia(activity, url, null);
    }

    public final void setMedia(
        BaseActivity activity,
        String url,
        MediaItemCallback callback
    ) {

        MediaItemCallback listener = callback != null ? callback : new MediaItemClickListener(
            url,
            activity
        );

        if (CustomPreferences.getBoolean("pref_setting_timeline_type", true)) {
            ((ThumbMediaView) findCachedView(R.id.media_view_thumb)).setMedia(
                url,
                listener
            );
        } else {
            ((PagerMediaView) findCachedView(R.id.media_view_pager)).setMedia(
                url,
                listener
            );
        }
    }

    public MediaView(
        Context context,
        AttributeSet attrs
    ) {
        super(context, attrs);
        inflate(context, R.layout.layout_media_view, this);

        if (CustomPreferences.getBoolean("pref_setting_timeline_type", true)) {
            ThumbMediaView mediaView = (ThumbMediaView) findCachedView(R.id.media_view_thumb);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            PagerMediaView mediaView = (PagerMediaView) findCachedView(R.id.media_view_pager);
            mediaView.setVisibility(View.VISIBLE);
        }
    }
}
