/*
 * Shows one injury report read-only and collects the parent's acknowledgement for it. initViews
 * reads the report from the fragment arguments and fills every section, showing optional blocks
 * only when their data is present. updateParentSignatureView then switches between the signature
 * input and the stored signature. onSubmit either re-sends an already signed report as an approval
 * or, once the incident type and signature pad pass their checks, uploads the drawn signature and
 * calls submitUpdate. setLoadingState handles the outcome: on success it copies the submitted
 * values into injuryEntity and refreshes the parent section. The loading dialog is shown by
 * onViewReady and closed by dismissProgress, and its dismissal flag stops a pending send.
 */
package au.com.dortelio.ui.injurydetails;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.google.gson.JsonObject;

import app.base.list.BaseViewModelFragment;
import app.injury.InjuryCallback;
import app.injury.InjuryListView;
import app.injury.InjuryPresenter;
import app.media.view.MediaItemCallback;
import app.ui.loading.CatLoadingDialogFragment;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

import app.util.JsonUtils;

public class InjuryDetailFragment
    extends BaseViewModelFragment<InjuryListView, InjuryPresenter>
    implements
    InjuryListView, MediaItemCallback {
    @BindView(R.id.injury_detail_tv_esservices) public TextView                  tvActionService;
    @BindView(R.id.injury_detail_tv_medical) public TextView                     tvActionMedical;
    @BindView(R.id.injury_detail_tv_step) public TextView                        tvMedicalSteps;
    @BindView(R.id.injury_detail_tv_action) public TextView                      tvAction;
    @BindView(R.id.injury_detail_tv_note) public TextView                        tvAdditionalNote;
    @BindView(R.id.injury_detail_tv_notes) public TextView                       tvMedical;
    @BindView(R.id.injury_detail_edt_comment) public EditText                    edtParentComment;
    @BindView(R.id.injury_detail_imv_parent) public ImageView                    imvParentSign;
    @BindView(R.id.injury_detail_imv_rp) public ImageView                        imvRpSign;
    @BindView(R.id.injury_detail_imv_staff) public ImageView                     imvStaffSign;
    @BindView(R.id.injury_detail_imv_witness) public ImageView                   imvWitnessSign;
    @BindView(R.id.injury_detail_spn_type) public Spinner                        spnIncidentType;
    @BindView(R.id.injury_detail_sign_parent) public SignatureView               svParent;
    @BindView(R.id.injury_detail_lout_notes) public LinearLayout                 llMedical;
    @BindView(R.id.af_check_lout) public LinearLayout                            llAffect;
    @BindView(R.id.other_notes_layout) public LinearLayout                       llAdditionalNote;
    @BindView(R.id.injury_detail_lout_parent_date) public LinearLayout           llParentDate;
    @BindView(R.id.injury_detail_lout_parent_input) public LinearLayout          llParentInput;
    @BindView(R.id.injury_detail_lout_checklist) public LinearLayout             llChecklist;
    @BindView(R.id.injury_detail_lout_rp) public LinearLayout                    llRp;
    @BindView(R.id.injury_detail_lout_notiparent) public LinearLayout            llNotiParent;
    @BindView(R.id.injury_detail_lout_notiDir) public LinearLayout               llNotiOther;
    @BindView(R.id.injury_detail_lout_notiRegulatory) public LinearLayout        llNotiRegulatory;
    @BindView(R.id.injury_detail_tv_witness) public TextView                     tvWitnessName;
    @BindView(R.id.injury_detail_tv_notiParent) public TextView                  tvNotiParent;
    @BindView(R.id.injury_detail_tv_notiParent_name) public TextView             tvNotiDirector;
    @BindView(R.id.injury_detail_tv_notiDir) public TextView                     tvNotiOther;
    @BindView(R.id.injury_detail_tv_notiRegulatory) public TextView              tvNotiRegulatory;
    @BindView(R.id.injury_detail_tv_rp) public TextView                          tvRpName;
    @BindView(R.id.injury_detail_tv_incident_date_time) public TextView          tvIncidentDate;
    @BindView(R.id.injury_detail_tv_location) public TextView                    tvIncidentLoc;
    @BindView(R.id.injury_detail_tv_equipment) public TextView                   tvIncidentAct;
    @BindView(R.id.injury_detail_tv_cause) public TextView                       tvIncidentCause;
    @BindView(R.id.injury_detail_tv_incident_with) public TextView               tvIncidentSurrounding;
    @BindView(R.id.injury_detail_tv_nature_injury) public TextView               tvIncidentMissing;
    @BindView(R.id.injury_detail_tv_bodypart) public TextView                    tvIncidentRemoved;
    @BindView(R.id.injury_detail_tv_staff) public TextView                       tvStaffName;
    @BindView(R.id.injury_detail_tv_date) public EditText                        edtParentDate;
    @BindView(R.id.injury_detail_edt_name) public EditText                       edtParentName;
    @BindView(R.id.injury_detail_tv_name) public TextView                        tvParentText;
    @BindView(R.id.injury_detail_tv_signdate) public TextView                    tvParentDate;
    @BindView(R.id.lout_injury_report_media_view) public MediaView               mediaView;
    /**
     * Set from the arguments in initViews. When it is null, initViews returns before any view is
     * filled or the dialog is created.
     */
    public InjuryEntity injuryEntity;
    public boolean dialogDismissed;
    /**
     * The URL returned by the signature upload. submitUpdate(false) sends it, and setLoadingState
     * saves it into injuryEntity after a successful non-approval update.
     */
    public String parentSignatureUrl;
    /**
     * Created in initViews. onViewReady and dismissProgress both use it.
     */
    public CatLoadingDialogFragment signatureDialog;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_injury_detail;
    }
    @Override
    public Class<InjuryPresenter> getViewModelClass() {
        return InjuryPresenter.class;
    }
    @Override
    public void initViews() {
        setView(this);
        // The report arrives serialized in the arguments under the INTENT_INJURY_REPORT key.
        injuryEntity = (InjuryEntity) getArguments().getSerializable("INTENT_INJURY_REPORT");
        if (injuryEntity == null)
            return;
        svParent.setHint(R.string.signature);
        signatureDialog = new CatLoadingDialogFragment();
        // Dismissing the loading dialog sets dialogDismissed. onSubmit clears it, and submitUpdate
        // sends nothing while it is set, so a dismissal during the signature upload drops that
        // update.
        signatureDialog.dismissListener = dialogInterface -> dialogDismissed = true;
        // Each affected item becomes a checked, disabled checkbox, so the list reads as a fixed
        // checklist. removeAllViews runs first so a second call to initViews does not add the
        // boxes twice.
        if (injuryEntity.getAffected() != null) {
            llAffect.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (String text : injuryEntity.getAffected()) {
                View parent = inflater.inflate(R.layout.layout_injury_check_box, null, false);
                CheckBox chbAffect = parent.findViewById(R.id.injury_check_box);
                chbAffect.setChecked(true);
                chbAffect.setEnabled(false);
                chbAffect.setText(text);
                llAffect.addView(parent);
            }
            llChecklist.setVisibility(View.VISIBLE);
        }
        // The media and the affected list share llChecklist, and either one makes it visible.
        if (!injuryEntity.getMediaUrl().isEmpty()) {
            mediaView.setMedia(
                context, injuryEntity.getMediaUrl(), this);
            llChecklist.setVisibility(View.VISIBLE);
        }
        if (!injuryEntity.getAdditionalNotes().isEmpty()) {
            tvAdditionalNote.setText(injuryEntity.getAdditionalNotes());
            llAdditionalNote.setVisibility(View.VISIBLE);
        }
        // One timestamp, the report's date added, is paired with the staff, witness and Rp names.
        // The director, parent, other agency and regulatory lines use their own notified
        // date-times instead.
        String timeString = injuryEntity.getDateAdded().getDateString("yyyy/MM/dd hh:mm aaa");
        tvStaffName.setText(
            String.format(
                Locale.US, getString(
                    R.string.injure_name_date_holder), injuryEntity.getStaffName(), timeString
            )
        );
        tvWitnessName.setText(
            String.format(
                Locale.US, getString(
                    R.string.injure_name_date_holder), injuryEntity.getWitnessName(), timeString
            )
        );
        // The director line is always filled and has no visibility check. It is formatted without
        // Locale.US, so the default locale applies.
        tvNotiDirector.setText(
            String.format(
                getString(R.string.injure_name_date_holder), injuryEntity.getDirectorNotified(), injuryEntity.getDirectorNotifiedDateTime()
            )
        );
        if (!injuryEntity.getParentNotified().isEmpty()) {
            llNotiParent.setVisibility(View.VISIBLE);
            tvNotiParent.setText(
                String.format(
                    getString(R.string.injure_name_date_holder), injuryEntity.getParentNotified(), injuryEntity.getParentNotifiedDateTime()
                )
            );
        }
        // Shows the Rp block when either a name or a signature is present, null-checking both.
        if ((injuryEntity.getRpName() != null && !injuryEntity.getRpName().isEmpty())
            || (injuryEntity.getRpSignature() != null && !injuryEntity
            .getRpSignature().isEmpty())) {
            llRp.setVisibility(View.VISIBLE);
            tvRpName.setText(String.format(Locale.US, getString(R.string.injure_name_date_holder), injuryEntity.getRpName(), timeString));
            AppUtils
                .loadImageResized(context, imvRpSign, injuryEntity.getRpSignature(), 0, 0);
        }
        if (!injuryEntity.getOtherAgency().isEmpty()) {
            llNotiOther.setVisibility(View.VISIBLE);
            tvNotiOther.setText(
                String.format(
                    getString(R.string.injure_name_date_holder), injuryEntity.getOtherAgency(), injuryEntity.getOtherAgencyDateTime()
                )
            );
        }
        if (!injuryEntity.getRegulatoryAuthority().isEmpty()) {
            llNotiRegulatory.setVisibility(View.VISIBLE);
            tvNotiRegulatory.setText(
                String.format(
                    getString(R.string.injure_name_date_holder), injuryEntity.getRegulatoryAuthority(), injuryEntity.getRegulatoryAuthorityDateTime()
                )
            );
        }
        // The Yes/No labels are always set. The details block is shown only when medical attention
        // or emergency services is flagged.
        tvActionMedical.setText(injuryEntity.isMedicalAttention() ? "Yes" : "No");
        tvActionService.setText(injuryEntity.isEmergencyServicesAttend() ? "Yes" : "No");
        if (injuryEntity.isMedicalAttention() || injuryEntity.isEmergencyServicesAttend()) {
            llMedical.setVisibility(View.VISIBLE);
            tvMedical.setText(injuryEntity.getActionTakenDetails());
        }
        tvMedicalSteps.setText(injuryEntity.getStepsTaken());
        tvAction.setText(injuryEntity.getActionTaken());
        tvIncidentDate.setText(injuryEntity.getIncidentDate());
        tvIncidentLoc.setText(injuryEntity.getLocation());
        tvIncidentAct.setText(injuryEntity.getGeneralActivity());
        tvIncidentCause.setText(injuryEntity.getInjuryTrauma());
        tvIncidentSurrounding.setText(injuryEntity.getIllness());
        tvIncidentMissing.setText(injuryEntity.getMissing());
        tvIncidentRemoved.setText(injuryEntity.getTakenOrRemoved());
        // Fills the spinner from the injuryType array. onSubmit treats position 0 as no type
        // chosen.
        AppUtils
            .setupSpinnerFromResource(
                context, spnIncidentType, R.layout.item_spn_injury, R.array.injuryType);
        // Chooses between the signature pad and the stored signature, then loads the witness and
        // staff signature images.
        updateParentSignatureView();
        AppUtils
            .loadImageResized(
                context, imvWitnessSign, injuryEntity.getWitnessSignature(), 0, 0);
        AppUtils
            .loadImageResized(
                context, imvStaffSign, injuryEntity.getPersonCompletingSignature(), 0, 0);
    }
    @Override
    public void dismissProgress() {
        // Any exception from dismiss is ignored, so callers can close the dialog without checking
        // its state first.
        try {
            signatureDialog.dismiss();
        } catch (Exception e) {
        }
    }
    @Override
    public void onViewReady() {
        // isAdded stops the same dialog fragment from being added twice, which FragmentManager
        // rejects. This lets onSubmit call it on every attempt.
        if (!signatureDialog.isAdded()) {
            signatureDialog.show(getFragmentManager(), "");
        }
    }
    /**
     * On success the comment is stored in every case. Only a non-approval, meaning a first
     * signing, also stores the uploaded signature URL, the entered name, the selected type and the
     * current time as the parent date. updateParentSignatureView then shows the signed state. The
     * dialog is closed whether or not the update succeeded.
     */
    @Override public void setLoadingState(boolean isSuccess, boolean isApproval) {
        if (isSuccess) {
            showMessage(R.string.incident_report_updated);
            injuryEntity.setParentComments(edtParentComment.getText().toString());
            if (!isApproval) {
                BaseEntity baseEntity = new BaseEntity();
                // DateEntity is an inner class, so a throwaway BaseEntity is needed to build it
                // from the current time in milliseconds.
                BaseEntity.DateEntity date = baseEntity.new DateEntity(System.currentTimeMillis());
                injuryEntity.setParentSignature(parentSignatureUrl);
                injuryEntity.setParentName(edtParentName.getText().toString());
                injuryEntity.setIncidentType(spnIncidentType.getSelectedItem().toString());
                injuryEntity.setParentDate(date);
            }
            updateParentSignatureView();
        }
        dismissProgress();
    }
    @Override
    public void onSubmit() {
        // Cleared first so a dismissal from an earlier attempt does not block this one.
        dialogDismissed = false;
        // An already signed report skips validation and upload. It is re-sent as an approval with
        // the stored signature, name and type, so only the comment can change.
        if (injuryEntity.getParentSignature() != null &&
            !injuryEntity.getParentSignature().isEmpty()) {
            onViewReady();
            submitUpdate(true);
            return;
        }
        // Position 0 counts as no type selected. Focus moves to the spinner and nothing is shown
        // or sent.
        if (spnIncidentType.getSelectedItemPosition() == 0) {
            spnIncidentType.requestFocus();
            return;
        }
        // An empty pad shows a message and sends nothing, so a first signing always carries a
        // drawn signature.
        if (svParent.signaturePad.isEmpty()) {
            showMessage(R.string.must_sign_signature);
            return;
        }
        onViewReady();
        // The dialog is shown before the upload starts. A null result closes it with a failure
        // message. Otherwise the returned URL is kept and sent as a non-approval update.
        app.util2.AppUtils.uploadSignature(context, svParent.getSignaturePad().getSignatureBitmap(), (resultCode, resultData) -> {
            if (resultData == null) {
                showMessage(R.string.injury_report_media_fails);
                dismissProgress();
                return;
            }
            parentSignatureUrl = resultData.getString("intent_upload_service_media_url");
            submitUpdate(false);
        });
    }
    @Override public void onItemClick(Object entity, View view, int position) {
        // Opens the report's media at the tapped position.
        app.util2.AppUtils.openRemotePreview(context, injuryEntity.getMediaUrl(), position);
    }
    @Override public void onItemDoubleTap(Object entity, View view, int position) {
    }
    /**
     * Builds and sends the incident update. Its values depend on isApproval, and the callback gets
     * the same flag.
     */
    public final void submitUpdate(boolean isApproval) {
        if (dialogDismissed) {
            return;
        }
        String signatureUrl, parentName, incidentType;
        // An approval takes every value from the stored report. A first signing takes them from
        // the uploaded URL and the current inputs. The comment comes from the text box in both
        // cases.
        if (isApproval) {
            signatureUrl = injuryEntity.getParentSignature();
            parentName = injuryEntity.getParentName();
            incidentType = injuryEntity.getIncidentType();
        } else {
            signatureUrl = parentSignatureUrl;
            parentName = edtParentName.getText().toString();
            incidentType = spnIncidentType.getSelectedItem().toString();
        }
        InjuryPresenter presenter = viewModelHelper.viewModel;
        String id = injuryEntity.getId();
        String comment = edtParentComment.getText().toString();
        JsonObject incident = new JsonObject();
        JsonUtils.addUserCredentials("pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")", incident, "UserId",
                "pref_user_tkn", "", "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")", "Token",
                "pref_centre_id", "", "CustomPreferences.getPre\u2026     \"\"\n                )", "CentreId");
        incident.addProperty("Id", id);
        incident.addProperty("ParentName", parentName);
        incident.addProperty("IncidentType", incidentType);
        incident.addProperty("ParentSignature", signatureUrl);
        incident.addProperty("ParentComments", comment);
        JsonObject request = new JsonObject();
        // wrapForRequest places the incident in the request and returns an object whose service
        // sends it asynchronously. The InjuryCallback receives the same isApproval flag chosen
        // above.
        JsonUtils.wrapForRequest(request, "incident", incident).service.updateIncident(request)
            .enqueue(new InjuryCallback(presenter, isApproval));
    }
    @Override public void showInjuries(List<InjuryEntity> entities) {
    }
    /**
     * Also called after a successful update, so the parent section reflects values just copied
     * into injuryEntity.
     */
    public final void updateParentSignatureView() {
        // A non-empty stored signature means the report is signed. The pad, date entry and parent
        // inputs are hidden, and the statement, signed date and signature image are shown.
        // Otherwise the reverse applies.
        if (injuryEntity.getParentSignature() != null && !injuryEntity.getParentSignature().isEmpty()) {
            svParent.setVisibility(View.GONE);
            edtParentDate.setVisibility(View.GONE);
            llParentInput.setVisibility(View.GONE);
            tvParentText.setVisibility(View.VISIBLE);
            llParentDate.setVisibility(View.VISIBLE);
            imvParentSign.setVisibility(View.VISIBLE);
            // For example, parent name N and type T give "I N", then the notified string, then
            // "T".
            String parentText = String.format(
                Locale.US, "I %s %s %s", injuryEntity.getParentName(), getString(R.string.have_been_notified_of_my_child), injuryEntity
                    .getIncidentType()
            );
            tvParentText.setText(parentText);
            tvParentDate.setText(
                injuryEntity.getParentDate().getDateString("yyyy/MM/dd hh:mm aaa")
            );
            AppUtils.loadImageResized(
                context, imvParentSign, injuryEntity.getParentSignature(), 0, 0);
        } else {
            svParent.setVisibility(View.VISIBLE);
            llParentDate.setVisibility(View.GONE);
            tvParentText.setVisibility(View.GONE);
            imvParentSign.setVisibility(View.GONE);
            edtParentDate.setVisibility(View.VISIBLE);
            llParentInput.setVisibility(View.VISIBLE);
        }
        // A null comment leaves the box unchanged. Otherwise the text is set and the cursor moved
        // to its end.
        if (injuryEntity.getParentComments() != null) {
            edtParentComment.setText(injuryEntity.getParentComments());
            edtParentComment.setSelection(injuryEntity.getParentComments().length());
        }
    }
}
