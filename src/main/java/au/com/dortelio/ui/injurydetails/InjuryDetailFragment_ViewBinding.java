/*
 * Binds the injury detail fragment's views to its fields and wires the parent date field to open a
 * date picker. The constructor first lets the base binding bind its own views, then looks up each
 * view by id in the inflated layout and assigns it to the matching field on the fragment. The
 * fragment reference and the date field view are kept only so that unbind can clear them later.
 * unbind must run after the constructor: it nulls every field it set, detaches the click listener,
 * and then hands off to the base class.
 */
package au.com.dortelio.ui.injurydetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import app.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * A binding is valid from construction until unbind. Once unbind has run, the fields it set on the
 * fragment are null and must not be used.
 */
public class InjuryDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so that unbind can remove the click listener from the parent date field. Null before
     * binding and after unbind.
     */
    public View dateFieldView;

    /**
     * Cleared at the start of unbind. Null here means this binding's fields on the fragment have
     * already been released.
     */
    private InjuryDetailFragment target;

    public InjuryDetailFragment_ViewBinding(InjuryDetailFragment target,
            View source) {
        // Runs first so the base class binds its own views before this class binds the
        // fragment-specific ones.
        super(target, source);
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception if the id is missing from the
        // source view or the view has another type. The quoted field name appears in that error
        // message. Every view bound here must therefore exist in the layout.
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_staff_name,
                "field 'tvStaffName'", TextView.class);
        target.imvWitnessSign = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_witness_sign,
                "field 'imvWitnessSign'", ImageView.class);
        target.imvStaffSign = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_staff_sign,
                "field 'imvStaffSign'", ImageView.class);
        target.llAffect = Utils.findRequiredViewAsType(source, R.id.injury_detail_check_list_ll,
                "field 'llAffect'", LinearLayout.class);
        target.llChecklist = Utils.findRequiredViewAsType(source, R.id.injury_detail_checklist,
                "field 'llChecklist'", LinearLayout.class);
        target.tvAdditionalNote = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_additional_note,
                "field 'tvAdditionalNote'", TextView.class);
        target.llAdditionalNote = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_ll_additional, "field 'llAdditionalNote'",
                LinearLayout.class);
        target.tvWitnessName = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_witness_name,
                "field 'tvWitnessName'", TextView.class);
        target.tvNotiParent = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_noti_parent,
                "field 'tvNotiParent'", TextView.class);
        target.tvNotiDirector = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_noti_director,
                "field 'tvNotiDirector'", TextView.class);
        target.tvNotiOther = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_noti_other,
                "field 'tvNotiOther'", TextView.class);
        target.tvNotiRegulatory = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_noti_regulatory, "field 'tvNotiRegulatory'",
                TextView.class);
        target.llNotiOther = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_noti_other,
                "field 'llNotiOther'", LinearLayout.class);
        target.llNotiRegulatory = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_ll_noti_regulatory, "field 'llNotiRegulatory'",
                LinearLayout.class);
        target.llNotiParent = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_noti_parent,
                "field 'llNotiParent'", LinearLayout.class);
        target.tvActionService = Utils.findRequiredViewAsType(source,
                R.id.injury_report_tv_action_service, "field 'tvActionService'",
                TextView.class);
        target.tvActionMedical = Utils.findRequiredViewAsType(source,
                R.id.injury_report_tv_action_medical, "field 'tvActionMedical'",
                TextView.class);
        target.llMedical = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_medical,
                "field 'llMedical'", LinearLayout.class);
        target.tvMedical = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_action_medical,
                "field 'tvMedical'", TextView.class);
        target.tvMedicalSteps = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_action_medical_step, "field 'tvMedicalSteps'",
                TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_action_detail,
                "field 'tvAction'", TextView.class);
        target.tvIncidentDate = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_incident_date,
                "field 'tvIncidentDate'", TextView.class);
        target.tvIncidentLoc = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_incident_loc,
                "field 'tvIncidentLoc'", TextView.class);
        target.tvIncidentAct = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_incident_activity, "field 'tvIncidentAct'",
                TextView.class);
        target.tvIncidentCause = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_incident_cause, "field 'tvIncidentCause'",
                TextView.class);
        target.tvIncidentSurrounding = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_incident_surrounding, "field 'tvIncidentSurrounding'",
                TextView.class);
        target.tvIncidentMissing = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_incident_missing, "field 'tvIncidentMissing'",
                TextView.class);
        target.tvIncidentRemoved = Utils.findRequiredViewAsType(source,
                R.id.injury_detail_tv_incident_removed, "field 'tvIncidentRemoved'",
                TextView.class);
        target.svParent = Utils.findRequiredViewAsType(source, R.id.injury_detail_parental_sign, "field 'svParent'",
                SignatureView.class);
        target.spnIncidentType = Utils.findRequiredViewAsType(source, R.id.injury_detail_selector_parent_ack,
                "field 'spnIncidentType'", Spinner.class);
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.injury_detail_media,
                "field 'mediaView'", MediaView.class);
        target.imvParentSign = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_parent_sign,
                "field 'imvParentSign'", ImageView.class);
        target.tvParentText = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_parent_text,
                "field 'tvParentText'", TextView.class);
        target.edtParentName = Utils.findRequiredViewAsType(source, R.id.injury_detail_edt_parent,
                "field 'edtParentName'", EditText.class);
        target.tvParentDate = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_parent_date,
                "field 'tvParentDate'", TextView.class);
        target.edtParentComment = Utils.findRequiredViewAsType(source, R.id.injury_detail_parental_note,
                "field 'edtParentComment'", EditText.class);
        // The parent date field is looked up once as a plain View so the same reference can serve
        // both the field binding and the listener. Its description names both the field and the
        // click handler, so a missing-view error mentions both.
        View view = Utils.findRequiredView(source, R.id.injury_detail_edt_parent_date,
                "field 'edtParentDate' and method 'onDateFieldClicked'");
        // Checks that the view found above is an EditText before storing it in edtParentDate.
        target.edtParentDate = Utils.castView(view,
                R.id.injury_detail_edt_parent_date,
                "field 'edtParentDate'", EditText.class);
        dateFieldView = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's target parameter rather than the field.
                // It therefore still refers to the fragment after unbind nulls the field, and
                // removing the listener in unbind is what releases that reference.
                BaseFragment fragment = target;
                // The clicked view is the same view bound to edtParentDate, so this cast to
                // EditText matches the type already checked above.
                EditText text = Utils.castParam(v, "doClick", 0,
                        "onDateFieldClicked", 0, EditText.class);
                // The picker receives the fragment's host activity and the clicked field. The
                // remaining arguments are passed as fixed values.
                AppUtils.showDatePicker(fragment.hostActivity, text, null, null, true, false, null);
            }
        });
        target.llParentInput = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_parent_input,
                "field 'llParentInput'", LinearLayout.class);
        target.llParentDate = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_parent_date,
                "field 'llParentDate'", LinearLayout.class);
        target.tvRpName = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_rp_name,
                "field 'tvRpName'", TextView.class);
        target.llRp = Utils.findRequiredViewAsType(source, R.id.injury_detail_ll_rp, "field 'llRp'",
                LinearLayout.class);
        target.imvRpSign = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_rp_sign,
                "field 'imvRpSign'", ImageView.class);
    }

    /**
     * Releases bindings in three steps: this class's fields on the fragment, then the date field
     * listener, and last the base class's bindings.
     */
    @Override
    public void unbind() {
        InjuryDetailFragment target = this.target;
        // Clears the field before releasing anything, so a second call skips the field-nulling
        // block.
        this.target = null;
        if (target != null) {
            target.tvStaffName = null;
            target.imvWitnessSign = null;
            target.imvStaffSign = null;
            target.llAffect = null;
            target.llChecklist = null;
            target.tvAdditionalNote = null;
            target.llAdditionalNote = null;
            target.tvWitnessName = null;
            target.tvNotiParent = null;
            target.tvNotiDirector = null;
            target.tvNotiOther = null;
            target.tvNotiRegulatory = null;
            target.llNotiOther = null;
            target.llNotiRegulatory = null;
            target.llNotiParent = null;
            target.tvActionService = null;
            target.tvActionMedical = null;
            target.llMedical = null;
            target.tvMedical = null;
            target.tvMedicalSteps = null;
            target.tvAction = null;
            target.tvIncidentDate = null;
            target.tvIncidentLoc = null;
            target.tvIncidentAct = null;
            target.tvIncidentCause = null;
            target.tvIncidentSurrounding = null;
            target.tvIncidentMissing = null;
            target.tvIncidentRemoved = null;
            target.svParent = null;
            target.spnIncidentType = null;
            target.mediaView = null;
            target.imvParentSign = null;
            target.tvParentText = null;
            target.edtParentName = null;
            target.tvParentDate = null;
            target.edtParentComment = null;
            target.edtParentDate = null;
            target.llParentInput = null;
            target.llParentDate = null;
            target.tvRpName = null;
            target.llRp = null;
            target.imvRpSign = null;
        }
        // Removing the listener drops the fragment reference that the listener holds, and nulling
        // the field stops this binding from keeping the view.
        if (dateFieldView != null) {
            dateFieldView.setOnClickListener(null);
            dateFieldView = null;
        }
        // Called last so the base class releases its own views only after this class has finished
        // with the fragment.
        super.unbind();
    }
}
