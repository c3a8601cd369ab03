/*
 * Pages through an array of media urls, one page per url, building each page from a layout whose
 * image, play button and label MediaLoader fills. Touches on a page's image go through a
 * GestureDetector, so a confirmed single tap and a double tap reach the item callback as separate
 * events carrying the page position.
 */
package app.media.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.ids.ViewIds;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

public final class MediaPagerAdapter extends PagerAdapter {
    public final MediaItemCallback onItemClick;
    public final String[] urls;
    public final Context context;

    public MediaPagerAdapter(Context context, String[] urls, MediaItemCallback onItemClick) {
        super();
        this.onItemClick = onItemClick;
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // instantiateItem returns the page view itself, so the object handed back here is that
        // view.
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        // The url doubles as the page title.
        return urls[index];
    }

    @Override
    @SuppressLint("InflateParams")
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_view, null, false);
        container.addView(view);
        // Size 2 and the rectangular placeholder pass straight through to the final resized image
        // load.
        new MediaLoader().bind(
                context,
                urls[position],
                2,
                R.drawable.imv_placeholder_rec,
                (ImageView) view.findViewById(ViewIds.item_media_imv),
                (ImageView) view.findViewById(ViewIds.item_media_btn_play),
                (CustomClickTextView) view.findViewById(ViewIds.item_media_tv_play));
        // The image also gets a no-op click listener, which in Android marks it clickable, while
        // tap handling stays with the touch listener.
        GestureDetector detector = new GestureDetector(
                context,
                new MediaGestureListener((ImageView) view.findViewById(ViewIds.item_media_imv), position));
        ((ImageView) view.findViewById(ViewIds.item_media_imv)).setOnClickListener(NoOpClickListener.instance);
        ((ImageView) view.findViewById(ViewIds.item_media_imv)).setOnTouchListener(new GestureTouchListener(detector));

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object objects) {
        // Identity check, since each page object is its own view.
        return view == objects;
    }

    public final class MediaGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final int position;
        public final View view;

        public MediaGestureListener(View view, int position) {
            super();
            this.position = position;
            this.view = view;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The item argument is null in both events; the callback gets only the image view and
            // the page position.
            onItemClick.onItemClick(null, view, position);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onItemClick.onItemDoubleTap(null, view, position);
            return true;
        }
    }
}
