/*
 * Retrofit callback that hands a media fetch result to the presenter's attached CollageView, along
 * with the appendMode flag chosen when the request was made. Success passes the response body and
 * failure passes null. Both are dropped when no view is attached.
 */
package app.feed.collage;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.MediaEntity;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CollageCallback extends BaseCallback {
    public final CollagePresenter presenter;
    public final boolean appendMode;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");


        // The view is read at callback time because it may have detached while the request was in
        // flight.
        ViewModelView viewModelView = this.presenter.view;
        if (viewModelView == null) {
            return;
        }
        CollageView collageView = (CollageView) viewModelView;


        ArrayList<MediaEntity> collage;
        // Retrofit's body() is null for unsuccessful HTTP responses, so showMedia can get null
        // here too.
        collage = (ArrayList<MediaEntity>) response.body();
        collageView.showMedia(collage, this.appendMode);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");


        ViewModelView viewModelView = this.presenter.view;
        if (viewModelView == null) {
            return;
        }
        CollageView collageView = (CollageView) viewModelView;

        collageView.showMedia(null, this.appendMode);
    }

    public CollageCallback(CollagePresenter presenter, boolean appendMode) {
        this.presenter = presenter;
        this.appendMode = appendMode;
    }
}
