package au.com.dortelio.ui.view.pagermediaview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.media.view.MediaItemCallback;
import app.media.view.MediaPagerAdapter;

/**
 * Shows media as swipeable pages, one page per comma-separated url. Taps and double taps on a
 * page go to the callback with the page's index.
 */
public class PagerMediaView extends ViewPager {

    public PagerMediaView(Context context) {
        super(context);
    }

    public PagerMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null or empty url shows no pages. */
    public void setMedia(String url, MediaItemCallback callback) {
        String[] urls = (url == null || url.isEmpty()) ? new String[0] : url.split(",");
        setAdapter(new MediaPagerAdapter(getContext(), urls, callback));
        setCurrentItem(0, false);
    }
}
