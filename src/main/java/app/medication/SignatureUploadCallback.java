/*
 * Receives the result of one signature upload and stores the media URL on the shared fragment's
 * administration record. The request code picks the field. The fragment's index counts results so
 * that staff submission waits for both the witness and staff signatures. Code 12 instead sends a
 * fresh record straight away as a parent submission.
 */
package app.medication;

import android.os.Bundle;

import au.com.dortelio.entity.MedicationEntity;

import app.receiver.CallbackResultReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureUploadCallback implements CallbackResultReceiver.ResultListener {
    public final MedicationDetailFragment fragment;
    public final int requestCode;

    public SignatureUploadCallback(MedicationDetailFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Raised for every result, including code 12 and unknown codes; resultCode is not read.
        this.fragment.index++;
        // Null when the bundle has no URL; the null is then stored as is.
        String mediaUrl = resultData.getString("intent_upload_service_media_url");
        switch (requestCode) {
            case 10:
                this.fragment.administered.setWitnessSignature(mediaUrl);
                break;
            case 11:
                this.fragment.administered.setStaffSignature(mediaUrl);
                break;
            case 12:
                // Inner-class instance built from a throwaway outer MedicationEntity, holding only
                // this signature.
                MedicationEntity.Administered administered = new MedicationEntity().new Administered();
                administered.setStaffSignature(mediaUrl);
                this.fragment.submitMedicationAdmin(true, administered);
                return;
        }
        // Exactly two results are needed. For example, a witness upload (10) moves index to 1 and
        // a staff upload (11) moves it to 2, which submits the record, whichever upload arrives
        // first.
        if (this.fragment.index == 2) {
            MedicationDetailFragment fragment = this.fragment;
            MedicationEntity.Administered admin = fragment.administered;
            if (admin != null) {
                fragment.submitMedicationAdmin(false, admin);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdmin");
                throw null;
            }
        }
    }

}
