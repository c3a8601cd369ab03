/*
 * Handles taps on a row's image. A single tap opens a remote preview of the bound entity's image
 * URL at the tapped position, and a double tap does nothing beyond a null check.
 */
package app.calvelix;

import android.view.View;

import app.media.view.MediaItemCallback;
import au.com.dortelio.entity.CalveLixEntity;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CalveLixMediaListener implements MediaItemCallback {
    public final CalveLixAdapter adapter;
    public final CalveLixEntity entity;

    public CalveLixMediaListener(CalveLixAdapter calveLixAdapter, CalveLixEntity calveLixEntity) {
        this.adapter = calveLixAdapter;
        this.entity = calveLixEntity;
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // The URL is read from the entity captured at bind time, not from the item argument.
        AppUtils.openRemotePreview(this.adapter.context, this.entity.getAcf().getImageUrl(), position);
    }

    @Override
    public void onItemDoubleTap(Object item, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
