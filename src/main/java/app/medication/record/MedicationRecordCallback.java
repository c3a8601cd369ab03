/*
 * Reports a medication record request to the view, where success is true only when the body's
 * result equals "medication_recorded". Progress is dismissed on both failure and response,
 * provided a view is still attached.
 */
package app.medication.record;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class MedicationRecordCallback extends BaseCallback<BaseEntity> {

    public final MedicationRecordPresenter presenter;

    public MedicationRecordCallback(MedicationRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        MedicationRecordView view = presenter.view;
        if (view != null) view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Object entity = response.body();
        if (entity != null) {
            MedicationRecordView view = presenter.view;
            if (view != null) {
                // A null body skips showRecorded entirely, so the view learns nothing about the
                // outcome and only has its progress dismissed below.
                view.showRecorded(Objects.equals(((BaseEntity) entity).getResult(), "medication_recorded"));
            }
        }
        MedicationRecordView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
    }
}
