package app.sleep.report;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;
import c0.d;

public final class ReportCallback extends BaseCallback<BaseEntity> {
    /**
     * Success is ignored too, so requests using this callback have no visible result.
     */
    @Override
    public void b(d<BaseEntity> call, c0_2<BaseEntity> response) {
        // The response is not used
    }
}
