/*
 * Callable that saves one media item's URL to the device gallery through MediaUtils, using the
 * Context held by its ThumbnailMapper.
 */
package app.feed.collage;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

import app.util.MediaUtils;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailTask<V> implements Callable {
    public final MediaEntity media;
    public final ThumbnailMapper mapper;

    public ThumbnailTask(ThumbnailMapper mapper, MediaEntity media) {
        this.mapper = mapper;
        this.media = media;
    }

    @Override
    public Object call() {
        // A new MediaUtils is built for each call, and the result of downloadToGallery becomes the
        // Observable's single item.
        MediaUtils mediaUtils = new MediaUtils();
        Context context = this.mapper.context;
        MediaEntity media = this.media;
        Intrinsics.checkNotNullExpressionValue(media, "media");
        String mediaUrl = media.getMediaUrl();
        return mediaUtils.downloadToGallery(context, mediaUrl);
    }
}
