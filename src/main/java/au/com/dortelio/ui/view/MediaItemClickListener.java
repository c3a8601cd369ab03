/*
 * Handles taps on a media list built from one comma-separated URL string. The tapped position
 * picks an entry, which opens either as a PDF or as a remote preview of the whole list.
 */
package au.com.dortelio.ui.view;

import android.view.View;

import app.media.view.MediaItemCallback;
import app.core.shared.utils.FileUtils;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.List;

import app.util2.AppUtils;

import java.util.Arrays;

public final class MediaItemClickListener implements MediaItemCallback {

    public final String        mediaUrl;
    public final BaseActivity activity;

    @Override
    public void onItemClick(
        Object item,
        View view,
        int position
    ) {
        // The -1 limit keeps trailing empty entries, so "a.jpg,b.pdf," gives three entries and the
        // indices stay aligned with item positions; position must be below that count.
        List urls = Arrays.asList(mediaUrl.split(",", -1));

        // ".pdf" items open through FileUtils. Others pass the whole mediaUrl with the position to
        // openRemotePreview.
        if (((String) urls.get(position)).endsWith(".pdf")) {
            FileUtils.Companion.openPdf(activity, (String) urls.get(position));
        } else {
            AppUtils.openRemotePreview(
                activity,
                mediaUrl,
                position
            );
        }
    }

    /**
     * Double taps are ignored.
     */
    @Override
    public void onItemDoubleTap(
        Object item,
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
