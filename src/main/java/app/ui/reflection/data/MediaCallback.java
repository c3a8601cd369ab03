/*
 * Handles the media request. A received body goes to AppUtils.handleResponse, which reports its
 * outcome to a new MediaListener holding the same presenter and refresh flag. A failed call shows
 * no media directly.
 */
package app.ui.reflection.data;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.base.callback.BaseCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Call;

import app.util2.AppUtils;

public class MediaCallback extends BaseCallback<ResponseBody> {

    @NonNull
    private final Activity activity;
    @NonNull
    private final ReflectionPresenter presenter;

    /**
     * Passed through unchanged to showMedia, on both the success path and the failure path.
     */
    private final boolean refresh;

    public MediaCallback(@NonNull ReflectionPresenter presenter, @NonNull Activity activity, boolean refresh) {
        this.presenter = presenter;
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        AppUtils.handleResponse(activity, response.body(), new MediaListener(presenter, refresh));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (presenter.view == null) return;
        presenter.view.showMedia(null, refresh);
    }
}
