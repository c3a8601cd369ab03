/*
 * Retrofit callback for the medication list request. A response passes its body to the presenter's
 * attached view and then dismisses progress; a failure only dismisses progress. Each step reads
 * the presenter's view afresh and is skipped when none is attached.
 */
package app.medication;

import au.com.dortelio.entity.MedicationEntity;

import retrofit2.Response;

import java.util.List;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MedicationCallback extends BaseCallback<List<MedicationEntity>> {
    public final MedicationPresenter presenter;

    public MedicationCallback(MedicationPresenter medicationPresenter) {
        this.presenter = medicationPresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<List<MedicationEntity>> call, Throwable t) {
        // Kotlin parameter checks: a null call or throwable throws before the view is touched.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        MedicationView medicationView = presenter.view;
        if (medicationView != null) {
            medicationView.dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<MedicationEntity>> call, Response<List<MedicationEntity>> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        MedicationView medicationView = this.presenter.view;
        if (medicationView != null) {
            medicationView.showMedications((List<? extends MedicationEntity>) apiResponse.body());
        }
        // Reads the view again instead of reusing the first reference, so dismissProgress is
        // skipped if showMedications detached the view.
        MedicationView medicationView2 = this.presenter.view;
        if (medicationView2 != null) {
            medicationView2.dismissProgress();
        }
    }

}
