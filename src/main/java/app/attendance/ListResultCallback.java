/*
 * Delivers a page of attendance reports to the view, passing position > 0 as the second argument.
 * On failure it passes null with the same flag. Nothing happens when the presenter has no view.
 */
package app.attendance;

import app.base.callback.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class ListResultCallback
        extends BaseCallback {

    public final AttendancePresenter presenter;
    /**
     * Only compared with zero: 0 or a negative value gives false, and 20 gives true.
     */
    public final int position;

    public ListResultCallback(AttendancePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (presenter.view == null) {
            return;
        }
        // The body is cast to a raw List without checking; a null body reaches the view as null.
        presenter.view.showReports((List) response.body(), position > 0);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        if (presenter.view == null) {
            return;
        }
        presenter.view.showReports(null, position > 0);
    }
}
