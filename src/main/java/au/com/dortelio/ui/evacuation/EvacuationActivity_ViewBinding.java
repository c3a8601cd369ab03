/*
 * Finds the activity's views by id, stores them in its public fields, and wires the sign-off
 * button and the report-for spinner. Everything is bound in the constructor, and findRequiredView
 * throws if an id is missing from the layout. A sign-off click starts the signature upload, whose
 * result returns to EvacuationActivity.onUploadResult. A spinner selection re-filters the list
 * through updateList.
 */
package au.com.dortelio.ui.evacuation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util2.AppUtils;

public class EvacuationActivity_ViewBinding extends BaseActivity_ViewBinding {
    public EvacuationActivity target;
    public View viewSignOff;
    public View viewReportFor;

    public EvacuationActivity_ViewBinding(final
        EvacuationActivity target, final View source)
    {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source,
            R.id.evacuation_recycler_view,
            "field 'recyclerView'",
            RecyclerView.class);
        View view = Utils.findRequiredView(source,
            R.id.evacuation_btn_sign_off,
            "field 'btnSignOff' and method 'onSignOffClick'");
        target.btnSignOff = Utils.castView(view,
            R.id.evacuation_btn_sign_off,
            "field 'btnSignOff'",
            TextView.class);
        viewSignOff = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
        // uploads.
        view.setOnClickListener(new
            DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks that arrive before initPage has created the adapter are ignored.
                if (target.adapter != null) {
                    // When the pad is empty, the user is only asked to sign. Otherwise the
                    // bitmap is passed to uploadSignature. Its callback reaches onUploadResult, which submits
                    // with the returned URL.
                    if (target.signatureView.getSignaturePad().isEmpty()) {
                        target.showMessage(R.string.must_sign_signature);
                    } else {
                        // The loading indicator is shown before uploading; if the upload returns
                        // no bundle, onUploadResult closes the dialog.
                        target.showLoading();
                        AppUtils.uploadSignature(target, target.signatureView.getSignaturePad().getSignatureBitmap(),
                            (resultCode, bundle) -> target.onUploadResult(resultCode, bundle));
                    }
                }
            }
        });
        target.tvDetailHeader = Utils.findRequiredViewAsType(source,
            R.id.evacuation_tv_detail_header,
            "field 'tvDetailHeader'",
            TextView.class);
        target.llDetails = Utils.findRequiredViewAsType(source,
            R.id.evacuation_ll_details,
            "field 'llDetails'",
            LinearLayout.class);
        target.signatureView = Utils.findRequiredViewAsType(source,
            R.id.evacuation_signature,
            "field 'signatureView'",
            SignatureView.class);
        target.edtLocation = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_where_was_incident,
            "field 'edtLocation'",
            EditText.class);
        target.cbAppropriate = Utils.findRequiredViewAsType(source,
            R.id.evacuation_cb_were_appropriate,
            "field 'cbAppropriate'",
            CheckBox.class);
        target.edtObstacles = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_any_obstacle,
            "field 'edtObstacles'",
            EditText.class);
        target.edtWhatWentWell = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_what_went_well,
            "field 'edtWhatWentWell'",
            EditText.class);
        target.edtTimeTaken = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_time_taken,
            "field 'edtTimeTaken'",
            EditText.class);
        target.edtDebrief = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_debrief,
            "field 'edtDebrief'",
            EditText.class);
        target.edtComments = Utils.findRequiredViewAsType(source,
            R.id.evacuation_edt_comments,
            "field 'edtComments'",
            EditText.class);
        // The spinner is found first and cast afterwards because the same view also receives the
        // selection listener below.
        View reportForView = Utils.findRequiredView(source,
            R.id.evacuation_spn_report_for,
            "field 'spnReportFor' and method 'onReportForChanged'");
        target.spnReportFor = Utils.castView(reportForView,
            R.id.evacuation_spn_report_for,
            "field 'spnReportFor'",
            Spinner.class);
        viewReportFor = reportForView;
        ((AdapterView<?>) reportForView).setOnItemSelectedListener(new
            AdapterView.OnItemSelectedListener() {
            // Nothing to do here: the list keeps its last filter.
            @Override
            public void
                onNothingSelected(final
                AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(final
                AdapterView<?> adapterView, final
                View view, final int position,
                final long id) {
                // Every selection, including the first one delivered after setup, re-filters the
                // list and re-enables sign-off. This lets a record be submitted again after
                // showRecordedState disabled the button.
                target.updateList();
                target.btnSignOff.setEnabled(true);
            }
        });
    }
}
