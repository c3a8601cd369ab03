/*
 * Turns the response to a delete request into a single boolean for the report screen.
 */
package app.sytalio.report;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteCallback extends BaseCallback<BaseEntity> {

    public final ReportPresenter presenter;

    public DeleteCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call,
                           Response<BaseEntity> response) {
        RoomReportView viewModelView = presenter.view;
        if (viewModelView == null) return;
        // This is true only when a body arrived and its result string equals "deleted". A null
        // body or any other result gives false.
        viewModelView.showDeleteResult(
            response.body() != null &&
                "deleted".equals(response.body().getResult())
        );
    }
}
