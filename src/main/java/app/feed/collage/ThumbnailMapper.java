package app.feed.collage;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

import v.a.o.Function;

import x.o.c.Intrinsics;

/**
 * Wraps each media item in a ThumbnailTask that reuses this mapper's context.
 */
public final class ThumbnailMapper<T, R> implements Function {
    public final Context context;

    public ThumbnailMapper(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object media) {
        Intrinsics.e((MediaEntity) media, "media");
        return v.a.d.c(new app.feed.collage.ThumbnailTask(this, (MediaEntity) media));
    }

}
