/*
 * Turns the reply to a delete request into one flag for ReportView.showDeleted, true only when the
 * body's result equals "deleted". A null body, which Retrofit returns for a non-success status,
 * reports false. When no view is attached, the reply is ignored. onFailure is not overridden here.
 */
package e.a.a.a.report2;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import retrofit2.Response;

public final class ReportDeleteCallback extends BaseCallback<BaseEntity> {

    public final ReportPresenter presenter;

    public ReportDeleteCallback(final ReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final Call<BaseEntity> call, final Response<BaseEntity> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (this.presenter.view == null) {
            return;
        }
        final ReportView reportView = this.presenter.view;
        final BaseEntity baseEntity = apiResponse.body();
        // deleted starts false and flips only on an exact match, so "Deleted" or a null result
        // stays false.
        final boolean fallback = false;
        boolean deleted;
        if (baseEntity == null) {
            deleted = fallback;
        }
        else {
            Intrinsics.checkNotNull(baseEntity);
            deleted = fallback;
            if (Intrinsics.areEqual(baseEntity.getResult(), "deleted")) {
                deleted = true;
            }
        }
        reportView.showDeleted(deleted);
    }
}
