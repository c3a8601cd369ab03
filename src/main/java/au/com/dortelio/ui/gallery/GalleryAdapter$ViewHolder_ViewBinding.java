/*
 * Binds one gallery grid cell to a GalleryAdapter.ViewHolder. It injects the play button,
 * thumbnail, checkbox, name and size views, and sends thumbnail taps to onThumbClick through a
 * debounced listener. unbind detaches only that listener and clears the stored thumbnail
 * reference, leaving the injected holder fields set.
 */
package au.com.dortelio.ui.gallery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GalleryAdapter$ViewHolder_ViewBinding(final GalleryAdapter.ViewHolder target, View source) {
        super();
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.item_gallery_btn_play, "field 'btnPlay'", ImageView.class);
        View view;
        // The thumbnail is looked up once and then cast, because the same view is both an injected
        // field and the click source.
        view = Utils.findRequiredView(source, R.id.item_gallery_imv_thumb, "field 'imvThumbnail' and method 'onThumbClick'");
        target.imvThumbnail = Utils.castView(view, R.id.item_gallery_imv_thumb, "field 'imvThumbnail'", ImageView.class);
        this.viewimvThumbnail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThumbClick();
            }
        });
        // Checkbox, name and size views are injected only and have no listeners, so taps on the
        // checkbox do not go through onThumbClick.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_gallery_cb, "field 'checkBox'", CheckBox.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_gallery_tv_name, "field 'tvName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.item_gallery_tv_size, "field 'tvSize'", TextView.class);
    }

    @Override
    public void unbind() {
        // Removing the listener drops its reference to the holder, so taps are no longer routed to
        // onThumbClick.
        this.viewimvThumbnail.setOnClickListener(null);
        this.viewimvThumbnail = null;
    }

    public View viewimvThumbnail;
}
