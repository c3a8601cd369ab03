/*
 * Maps each MediaEntity to an Observable around a ThumbnailTask; fromCallable defers the work
 * until subscription, so it runs on the subscribing scheduler.
 */
package app.feed.collage;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailMapper<T, R> implements Function {
    public final Context context;

    public ThumbnailMapper(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object media) {
        Intrinsics.checkNotNullParameter((MediaEntity) media, "media");
        return io.reactivex.Observable.fromCallable(new app.feed.collage.ThumbnailTask(this, (MediaEntity) media));
    }

}
