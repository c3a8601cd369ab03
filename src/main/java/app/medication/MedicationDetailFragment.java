/*
 * Shows one medication record taken from the fragment arguments and, for staff, collects a new
 * administration entry. initViews fills labels and optional sections, then builds one row per
 * scheduled dose and one per past administration with staff and witness signatures. All lookups go
 * through findChildView, which needs the fragment's view to exist and caches results until
 * onDestroyView clears them. onSubmitClick either uploads a parent signature or validates the
 * staff inputs, fills a new Administered record and uploads the staff and witness signatures, each
 * with its own numbered SignatureUploadCallback. submitMedicationAdmin passes a record to the view
 * model with this medication's id, and showSignatureState reports the outcome.
 */
package app.medication;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.list.BaseViewModelFragment;
import app.media.view.MediaItemCallback;
import app.util.AppUtils;

import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;


import java.util.HashMap;
import java.util.List;

public final class MedicationDetailFragment
        extends BaseViewModelFragment<MedicationView, MedicationPresenter>
        implements MedicationView, MediaItemCallback {
    /**
     * Raw map from an Integer view id to the View found for it, created on the first findChildView
     * call and emptied in onDestroyView so views of a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    /**
     * Set only when the arguments hold a medication; onItemClick and submitMedicationAdmin read it
     * later, so it stays null when the argument is missing.
     */
    private MedicationEntity medication;
    /**
     * Holds only the record being submitted from onSubmitClick. The loops in setupViews use a local
     * of the same name.
     */
    MedicationEntity.Administered administered;
    /**
     * Copied from parentActivity at the top of initViews, before any use as the context for media,
     * inflation, image loading, dialogs and uploads.
     */
    private BaseActivity mAct;
    int index;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_medication_detail;
    }

    @Override
    public Class<MedicationPresenter> getViewModelClass() {
        return MedicationPresenter.class;
    }

    /**
     * Runs the whole screen setup once; if the argument is null nothing below is set up, including
     * the date picker listener on the input field.
     */
    @Override
    public void initViews() {
        mAct = parentActivity;
        setView(this);

        // requireArguments throws IllegalStateException when the fragment was given no arguments
        // bundle.
        Bundle args = requireArguments();
        MedicationEntity medicationArg = (MedicationEntity) args.getSerializable("BUNDLE_MEDICATION");
        if (medicationArg != null) {
            medication = medicationArg;
            // The layout reuses ids named for injury details, so each label is given the
            // medication wording here rather than relying on layout text.
            CustomTextView txtNameLabel = (CustomTextView) findChildView(
                    R.id.injury_detail_tv_name);
            txtNameLabel.setText(R.string.name_of_medication);
            SignatureView svStaff = (SignatureView) findChildView(
                    R.id.medication_details_sv_staff);
            svStaff.setHint(R.string.staff_signature);
            SignatureView svWitness = (SignatureView) findChildView(
                    R.id.medication_details_sv_witness);
            svWitness.setHint(R.string.witness_signature);

            CustomTextView txtMedicationName = (CustomTextView) findChildView(
                    R.id.injury_detail_tv_incident_date);
            txtMedicationName.setText(medication.getMedicationName());
            // An empty last-administered value hides both the label and the value; otherwise the
            // label is renamed and the value filled.
            if (TextUtils.isEmpty(medication.getLastAdministered())) {
                CustomTextView txtLabelLastAdminded = (CustomTextView) findChildView(
                        R.id.injury_detail_tv_location);
                txtLabelLastAdminded.setVisibility(View.GONE);
                CustomTextView txtLastAdminded = (CustomTextView) findChildView(
                        R.id.injury_detail_tv_incident_loc);
                txtLastAdminded.setVisibility(View.GONE);
            } else {
                CustomTextView txtLabelLastAdminded = (CustomTextView) findChildView(
                        R.id.injury_detail_tv_location);
                txtLabelLastAdminded.setText(R.string.last_administered);
                CustomTextView txtLastAdminded = (CustomTextView) findChildView(
                        R.id.injury_detail_tv_incident_loc);
                txtLastAdminded.setText(medication.getLastAdministered());
            }
            // Expiry views are only ever made visible, never hidden, so with no expiry date they
            // keep whatever visibility the layout gives them.
            if (!TextUtils.isEmpty(medication.getExpiryDate())) {
                CustomTextView txtLabelExpiry = (CustomTextView) findChildView(R.id.injury_detail_tv_expiry);
                txtLabelExpiry.setVisibility(View.VISIBLE);
                CustomTextView txtExpiry = (CustomTextView) findChildView(R.id.injury_detail_tv_expiry_value);
                txtExpiry.setVisibility(View.VISIBLE);
                txtExpiry.setText(medication.getExpiryDate());
            }
            if (!TextUtils.isEmpty(medication.getComments())) {
                LinearLayout llComments = (LinearLayout) findChildView(R.id.medication_admin_detail_ll_comments);
                llComments.setVisibility(View.VISIBLE);
                CustomTextView txtComments = (CustomTextView) findChildView(
                        R.id.medication_admin_detail_tv_comments);
                txtComments.setText(medication.getComments());
            }
            // Passing this as the MediaItemCallback routes taps on the media preview to
            // onItemClick.
            if (!TextUtils.isEmpty(medication.getMediaUrl())) {
                MediaView imgPreviewNormally = (MediaView) findChildView(R.id.medication_detail_media);
                imgPreviewNormally.setMedia(mAct, medication.getMediaUrl(), this);
                LinearLayout llMedia = (LinearLayout) findChildView(R.id.medication_detail_ll_media);
                llMedia.setVisibility(View.VISIBLE);
            }
            // Three outcomes: a parent user with no parent signature gets the signature pad to
            // sign; anyone else with no parent signature sees the completing section hidden; any
            // user with an existing signature sees its image, name and date.
            if (AppUtils.isParentUser() && TextUtils.isEmpty(medication.getParentSignature())) {
                SignatureView svParent = (SignatureView) findChildView(R.id.medication_detail_sv_parent);
                svParent.setHint(R.string.parent_guardian_signature);
                svParent.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(medication.getParentSignature())) {
                    LinearLayout llCompleting = (LinearLayout) findChildView(R.id.medication_detail_ll_completing);
                    llCompleting.setVisibility(View.GONE);
                } else {
                    ImageView imgParentSign = (ImageView) findChildView(R.id.medication_detail_imv_parent_sign);
                    imgParentSign.setVisibility(View.VISIBLE);
                    CustomTextView txtParentName = (CustomTextView) findChildView(
                            R.id.medication_detail_tv_parent_name);
                    txtParentName.setVisibility(View.VISIBLE);
                    // The acknowledgement name wins when it is non-null and non-empty; otherwise
                    // the parent name is used.
                    String parentName = medication.getAcknowledgement() != null
                            && !medication.getAcknowledgement()
                            .isEmpty() ? medication.getAcknowledgement() : medication.getParent();
                    // Uses the acknowledgement date when present, falling back to the date the
                    // record was added, with a 12-hour time and its AM/PM marker.
                    String date = DateFormat.format("yyyy/MM/dd hh:mm a",
                            (medication.getAcknowledgementDate() == null
                                    ? medication.getDateAdded()
                                    : medication.getAcknowledgementDate())
                                    .getDate())
                            .toString();
                    // The name and formatted date are joined by one space, giving text shaped like
                    // "name yyyy/MM/dd hh:mm a".
                    parentName = String.format("%s %s", parentName, date);
                    txtParentName.setText(parentName);
                    AppUtils.loadImageResized(mAct, imgParentSign, medication.getParentSignature(), 0,
                            0);
                }
            }

            // Builds one read-only row per scheduled dose; the container is made visible only
            // after the loop, and only when the list has at least one entry.
            if (medication.getTobeAdministered() != null && !medication.getTobeAdministered().isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(mAct);
                for (int i = 0; i < medication.getTobeAdministered().size(); i++) {
                    MedicationEntity.Administered administered = medication.getTobeAdministered()
                            .get(i);
                    // With a null root, the row's root layout attributes are not resolved against
                    // the container it is later added to.
                    final View view = inflater.inflate(
                            R.layout.layout_medication_admin_details, null);

                    // Only the last row hides its separator, so three entries hide it on the row
                    // with i equal to 2 and no trailing line follows the list.
                    if (i == medication.getTobeAdministered().size() - 1) {
                        View sepView = view.findViewById(R.id.medication_admin_detail_sep);
                        sepView.setVisibility(View.GONE);
                    }

                    // A scheduled dose with no time hides both the time label and its value
                    // instead of showing an empty field.
                    if (TextUtils.isEmpty(administered.getTime())) {
                        CustomTextView tvTobeLabel = view.findViewById(
                                R.id.medication_admin_detail_lb_tobe);
                        tvTobeLabel.setVisibility(View.GONE);
                        CustomTextView tvTobe = view.findViewById(R.id.medication_admin_detail_tv_tobe);
                        tvTobe.setVisibility(View.GONE);
                    } else {
                        CustomTextView tvTobe = view.findViewById(R.id.medication_admin_detail_tv_tobe);
                        tvTobe.setText(administered.getTime());
                    }

                    ((CustomTextView) view.findViewById(R.id.medication_admin_detail_tv_dosage)).setText(
                            administered.getDosage());
                    ((CustomTextView) view.findViewById(R.id.medication_admin_detail_tv_method)).setText(
                            administered.getMethod());
                    // The container lookup repeats each pass, but after the first call
                    // findChildView serves it from the cache.
                    LinearLayout llAdministered = (LinearLayout) findChildView(R.id.medication_detail_ll_administered);
                    llAdministered.addView(view);
                }
                LinearLayout llAdministered = (LinearLayout) findChildView(R.id.medication_detail_ll_administered);
                llAdministered.setVisibility(View.VISIBLE);
            }

            // Past administrations reuse the same row layout, relabelled, with the staff and
            // witness names, signature images and labels made visible explicitly, since the
            // scheduled rows above never touch those views.
            if (medication.getMedicationAdministered() != null
                    && !medication.getMedicationAdministered().isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(mAct);
                for (int i = 0; i < medication.getMedicationAdministered().size(); i++) {
                    MedicationEntity.Administered administered = medication.getMedicationAdministered()
                            .get(i);
                    View view = inflater.inflate(R.layout.layout_medication_admin_details, null);
                    CustomTextView tvStaff = view.findViewById(R.id.medication_admin_detail_lb_staff);
                    tvStaff.setText(R.string.staff_name);
                    CustomTextView tvWitness = view.findViewById(
                            R.id.medication_admin_detail_lb_witness);
                    tvWitness.setText(R.string.witness_name);
                    ((CustomTextView) view.findViewById(R.id.medication_admin_tv_staff_name)).setVisibility(
                            View.VISIBLE);
                    ((CustomTextView) view.findViewById(R.id.medication_admin_tv_witness_name)).setVisibility(
                            View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.medication_admin_imv_staff_sign)).setVisibility(
                            View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.medication_admin_imv_witness_sign)).setVisibility(
                            View.VISIBLE);
                    view.findViewById(R.id.medication_admin_detail_lb_staff)
                            .setVisibility(View.VISIBLE);
                    view.findViewById(R.id.medication_admin_detail_lb_witness)
                            .setVisibility(View.VISIBLE);

                    // Same separator rule as the scheduled list: only the final row hides it.
                    if (i == medication.getMedicationAdministered().size() - 1) {
                        View sepView = view.findViewById(R.id.medication_admin_detail_sep);
                        sepView.setVisibility(View.GONE);
                    }

                    CustomTextView tvTobe;
                    CustomTextView tvDosage;
                    CustomTextView tvMethod;
                    CustomTextView tvStaffMame;
                    CustomTextView tvWitnessMame;
                    // tvTobe and tvDosage are first set to the label views, then reassigned to the
                    // value views of the same row.
                    tvTobe = view.findViewById(R.id.medication_admin_detail_lb_tobe);
                    tvTobe.setText(R.string.date_time);
                    tvDosage = view.findViewById(R.id.medication_admin_detail_lb_dosage);
                    tvDosage.setText(R.string.dosage_administered);
                    tvTobe = view.findViewById(R.id.medication_admin_detail_tv_tobe);
                    tvTobe.setText(administered.getDateTime());
                    tvDosage = view.findViewById(R.id.medication_admin_detail_tv_dosage);
                    tvDosage.setText(administered.getDosage());
                    tvMethod = view.findViewById(R.id.medication_admin_detail_tv_method);
                    tvMethod.setText(administered.getMethod());
                    tvStaffMame = view.findViewById(R.id.medication_admin_tv_staff_name);
                    tvStaffMame.setText(administered.getStaffName());
                    tvWitnessMame = view.findViewById(R.id.medication_admin_tv_witness_name);
                    tvWitnessMame.setText(administered.getWitness());
                    // Signature images are loaded from the record's stored signature values
                    // straight into the row's image views.
                    AppUtils.loadImageResized(mAct,
                            view.findViewById(R.id.medication_admin_imv_staff_sign),
                            administered.getStaffSignature(), 0, 0);
                    AppUtils.loadImageResized(mAct,
                            view.findViewById(R.id.medication_admin_imv_witness_sign),
                            administered.getWitnessSignature(), 0, 0);

                    LinearLayout llAdministered = (LinearLayout) findChildView(
                            R.id.medication_detail_ll_staff_admin);
                    llAdministered.addView(view);
                }
                LinearLayout llStaffAdministered = (LinearLayout) findChildView(R.id.medication_detail_ll_staff_admin);
                llStaffAdministered.setVisibility(View.VISIBLE);
            }
            // Parent users and completed records both lose the staff input section, so the staff
            // path of onSubmitClick only has inputs to read when neither holds.
            if (AppUtils.isParentUser() || medication.isCompleted()) {
                LinearLayout llAdminInput = (LinearLayout) findChildView(
                        R.id.medication_detail_ll_administered_input);
                llAdminInput.setVisibility(View.GONE);
            }
            CustomEditText edtDateTime = (CustomEditText) findChildView(
                    R.id.medication_details_edt_tobe_administered);
            // Tapping the to-be-administered field opens a date picker that writes into the tapped
            // edit text.
            edtDateTime.setOnClickListener(view ->
            {
                AppUtils.showDatePicker(mAct, (EditText)view, null, null, true, false, null);
            });
        }
    }

    /**
     * No-op: this screen shows a single medication and ignores list results.
     */
    @Override
    public void showMedications(List<? extends MedicationEntity> medications) {

    }

    /**
     * Clearing the cache after the view is torn down makes the next findChildView search the new
     * view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while getView is null. A lookup that finds nothing stores null, which reads as
     * a miss, so that id is searched again on the next call.
     */
    public View findChildView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = getView();
            if (view == null)
                return null;
            view = view.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Only the position is used; it is passed with the medication's media URL to open the remote
     * preview.
     */
    @Override
    public void onItemClick(Object object, View view, int position) {
        app.util2.AppUtils.openRemotePreview(mAct, medication.getMediaUrl(), position);
    }

    /**
     * Double taps on the media preview are ignored.
     */
    @Override
    public void onItemDoubleTap(Object object, View view, int position) {

    }

    /**
     * A parent user only signs: once the parent pad holds a signature it is uploaded and the
     * method returns, skipping all staff checks. Staff must fill four fields and both pads before
     * a new record is built.
     */
    public void onSubmitClick() {
        if (AppUtils.isParentUser()) {
            SignatureView svParent = (SignatureView) findChildView(R.id.medication_detail_sv_parent);
            if (svParent.getSignaturePad().isEmpty()) {
                showError(R.string.must_sign_signature);
                return;
            }
            mAct.showProgressDialog();
            // Despite its name, bmStaff here holds the parent pad's bitmap.
            Bitmap bmStaff = ((SignatureView) findChildView(R.id.medication_detail_sv_parent))
                    .getSignaturePad()
                    .getSignatureBitmap();
            // the number tells the callback which signature was uploaded
            app.util2.AppUtils.uploadSignature(mAct, bmStaff, new SignatureUploadCallback(this, 12));

            return;
        }
        // The checks short-circuit, so fields are validated in order (time, dosage, method,
        // witness name) and checking stops at the first failure.
        if (!AppUtils.validateRequired((CustomEditText) findChildView(
                R.id.medication_details_edt_tobe_administered))
                || !AppUtils.validateRequired((CustomEditText) findChildView(
                R.id.medication_details_edt_dosage_administered))
                || !AppUtils.validateRequired(
                (CustomEditText) findChildView(R.id.medication_details_edt_method)) || !AppUtils.validateRequired(
                (CustomEditText) findChildView(R.id.medication_details_edt_witness_name))) {
            return;
        }
        // Both the staff and the witness pads must hold a signature; one error message covers
        // either being empty.
        if (((SignatureView) findChildView(R.id.medication_details_sv_staff)).getSignaturePad().isEmpty()
                || ((SignatureView) findChildView(R.id.medication_details_sv_witness)).getSignaturePad().isEmpty()) {
            showError(R.string.must_sign_signature);
            return;
        }
        // The progress dialog is shown only after every check passes, so a failed check leaves the
        // screen usable.
        mAct.showProgressDialog();
        // Administered is an inner class, so it needs an outer instance; a fresh MedicationEntity
        // is created for that rather than the displayed one.
        administered = new MedicationEntity().new Administered();
        // Only dosage, method, witness name and date-time are filled from the inputs; staff name
        // and signature fields are not set here.
        administered.setDosage(String.valueOf(((CustomEditText) findChildView(
                R.id.medication_details_edt_dosage_administered)).getText()));
        administered.setMethod(String.valueOf(((CustomEditText) findChildView(
                R.id.medication_details_edt_method)).getText()));
        administered.setWitness(String.valueOf(((CustomEditText) findChildView(
                R.id.medication_details_edt_witness_name)).getText()));
        administered.setDateTime(String.valueOf(((CustomEditText) findChildView(
                R.id.medication_details_edt_tobe_administered)).getText()));
        Bitmap bmStaff = ((SignatureView) findChildView(R.id.medication_details_sv_staff))
                .getSignaturePad()
                .getSignatureBitmap();
        // The staff and witness uploads start one after the other without waiting, each with its
        // own callback instance and number.
        app.util2.AppUtils.uploadSignature(mAct, bmStaff, new SignatureUploadCallback(this, 11));
        Bitmap bmWitness = ((SignatureView) findChildView(
                R.id.medication_details_sv_witness)).getSignaturePad()
                .getSignatureBitmap();
        app.util2.AppUtils.uploadSignature(mAct, bmWitness, new SignatureUploadCallback(this, 10));
    }


    /**
     * On success the activity is finished, then the message is picked by completed; on failure the
     * screen stays open with the update failure message.
     */
    @Override
    public void showSignatureState(boolean success, boolean completed) {
        if (success) {
            mAct.finish();
            showError(
                    completed ? R.string.signing_medication_report_success : R.string.medication_updated);
            return;
        }
        showError(R.string.update_fails);
    }


    /**
     * Pairs the record with the displayed medication's id and the isParent flag before handing it
     * to the view model.
     */
    void submitMedicationAdmin(boolean isParent, MedicationEntity.Administered administered) {
        getViewModel().submitMedicationAdmin(isParent, medication.getId(), administered);
    }

}
