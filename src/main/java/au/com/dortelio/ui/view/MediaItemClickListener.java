package au.com.dortelio.ui.view;

import android.view.View;

import app.media.view.MediaItemCallback;
import app.core.shared.utils.FileUtils;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.List;

import app.util2.n;

import x.s.e_2;

public final class MediaItemClickListener implements MediaItemCallback {

    public final String        mediaUrl;
    public final BaseActivity activity;

    @Override
    public void onItemClick(
        Object obj,
        View view,
        int position
    ) {
        // The result is indexed by the tapped position, so position must be inside its size or get
        // throws.
        List urls = e_2.x(mediaUrl, new String[]{","}, false, 0, 6);

        // ".pdf" items open through FileUtils. Others pass the whole mediaUrl with the position to
        // n.E.
        if (e_2.c((String) urls.get(position), ".pdf", false, 2)) {
            FileUtils.Companion.openPdf(activity, (String) urls.get(position));
        } else {
            n.E(
                activity,
                mediaUrl,
                position
            );
        }
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onItemLongClick(
        Object obj,
        View view,
        int position
    ) {
    }

    public MediaItemClickListener(
        String mediaUrl,
        BaseActivity activity
    ) {
        this.mediaUrl = mediaUrl;
        this.activity = activity;
    }
}
