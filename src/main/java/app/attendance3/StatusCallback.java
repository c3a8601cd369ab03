package app.attendance3;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;
import c0.d;

import app.base.callback.BaseCallback;

/**
 * Both outcomes set refreshing to true; the response is not read.
 */
public class StatusCallback extends BaseCallback<BaseEntity> {

    public final AttendancePresenter presenter;

    public StatusCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(@NonNull d<BaseEntity> call, @NonNull Throwable t) {
        if (presenter.view != null) {
            presenter.view.setRefreshing(true);
        }
    }

    @Override
    public void b(@NonNull d<BaseEntity> call, @NonNull c0_2<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.setRefreshing(true);
        }
    }
}
