/*
 * Acts as the Retrofit callback for status requests and stops the view's refresh indicator when
 * the request ends. This happens on success, on an error response and on a network failure, but
 * only while the presenter still has a view attached.
 */
package app.attendance3;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import app.base.callback.BaseCallback;

/**
 * Both outcomes set refreshing to false; the response is not read.
 */
public class StatusCallback extends BaseCallback<BaseEntity> {

    public final AttendancePresenter presenter;

    public StatusCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        if (presenter.view != null) {
            presenter.view.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.setRefreshing(false);
        }
    }
}
