/*
 * Connects the centre check-in layout to the activity. It finds each required view, stores it in
 * the matching activity field, and attaches the click and checked-change handlers. The submit
 * handler builds a check-in or check-out body from stored preferences and posts it. The agreement
 * box re-checks whether sign-in may be enabled. The sign-in button uploads the drawn signature.
 * Each clickable view is also kept in a field of this binding.
 */
package au.com.dortelio.ui.centercheckin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.JsonObject;

import app.base.callback.SleepServiceClient;
import e.a.a.a.clock.ClockPresenter;
import e.a.a.a.clock.ClockStatusCallback;
import app.util.CustomPreferences;
import app.util.UserNameKt;


import java.util.Locale;

public class CentreCheckInActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CentreCheckInActivity target;
    public View viewSubmit;
    public View viewAgreement;
    public View viewRpSignIn;

    public CentreCheckInActivity_ViewBinding(CentreCheckInActivity centreCheckInActivity, View view) {
        super(centreCheckInActivity, view);
        this.target = centreCheckInActivity;

        View centre_check_in_btn_submit = Utils.findRequiredView(view, R.id.centre_check_in_btn_submit, "field 'btnSubmit' and method 'onSubmit'");
        centreCheckInActivity.btnSubmit = Utils.castView(centre_check_in_btn_submit, R.id.centre_check_in_btn_submit, "field 'btnSubmit'", TextView.class);
        viewSubmit = centre_check_in_btn_submit;
        // The debouncing listener ignores rapid repeat taps, so a quick double press posts only
        // one request.
        centre_check_in_btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                CentreCheckInActivity activity = centreCheckInActivity;
                ClockPresenter presenter = (ClockPresenter) activity.presenterHolder.presenter;
                // The selected flag set by updateStatus decides the direction: selected sends
                // "centre checkout", and unselected sends "centre checkin".
                boolean selected = activity.btnSubmit.isSelected();
                presenter.view.onViewReady();
                String status = selected ? "centre checkout" : "centre checkin";
                JsonObject object = new JsonObject();
                // RoomId is always empty and RoomName carries the centre name. StaffName comes
                // from UserNameKt, and the other fields come from preferences.
                object.addProperty("RoomId", "");
                object.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
                object.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
                object.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
                // Locale.US keeps lower-casing independent of the device language; both literals
                // are already lower case, so the result equals them.
                object.addProperty("Status", status.toLowerCase(Locale.US));
                object.addProperty("RoomName", CustomPreferences.getString("pref_centre_name", ""));
                object.addProperty("StaffName", UserNameKt.getStaffName());
                // The fields are nested under a "status" key, giving a body such as {"status":
                // {"RoomId": "", "Status": "centre checkin", ...}}.
                JsonObject request = new JsonObject();
                request.add("status", object);
                // The callback receives the selected flag as it was read before the request.
                new SleepServiceClient().apiService.postCentreCheckIn(request).enqueue(new ClockStatusCallback(presenter, selected));
            }
        });

        // Only a type check is done here; the activity attaches its own signed listener in
        // initPage.
        centreCheckInActivity.signatureView = Utils.findRequiredViewAsType(view, R.id.centre_check_in_sv, "field 'signatureView'", SignatureView.class);

        View centre_check_in_cb_agreement = Utils.findRequiredView(view, R.id.centre_check_in_cb_agreement, "field 'cbAgreement' and method 'onAgreementCheckedChange'");
        centreCheckInActivity.cbAgreement = Utils.castView(centre_check_in_cb_agreement, R.id.centre_check_in_cb_agreement, "field 'cbAgreement'", CheckBox.class);
        viewAgreement = centre_check_in_cb_agreement;
        ((CompoundButton) centre_check_in_cb_agreement).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                CentreCheckInActivity activity = centreCheckInActivity;
                // This is the same rule as the activity's onSigned, so keep both in step.
                activity.btnRpSignIn.setEnabled(activity.cbAgreement.isChecked()
                        && !activity.signatureView.signaturePad.isEmpty());
            }
        });

        View centre_check_in_btn_rp_sign_in = Utils.findRequiredView(view, R.id.centre_check_in_btn_rp_sign_in, "field 'btnRpSignIn' and method 'onRpSignIn'");
        centreCheckInActivity.btnRpSignIn = Utils.castView(centre_check_in_btn_rp_sign_in, R.id.centre_check_in_btn_rp_sign_in, "field 'btnRpSignIn'", TextView.class);
        viewRpSignIn = centre_check_in_btn_rp_sign_in;
        centre_check_in_btn_rp_sign_in.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                CentreCheckInActivity activity = centreCheckInActivity;
                // Here onViewReady is called on the activity directly, while the submit handler
                // goes through presenter.view.
                activity.onViewReady();
                // The pad's bitmap is uploaded, and the result bundle comes back to
                // onMediaUploadResult. That method either reports failure or passes the URL on to
                // requestDuty.
                app.util2.AppUtils.uploadSignature(activity, activity.signatureView.getSignaturePad().getSignatureBitmap(),
                        (resultCode, bundle) -> activity.onMediaUploadResult(resultCode, bundle));
            }
        });

        centreCheckInActivity.llSign = Utils.findRequiredViewAsType(view, R.id.centre_check_in_ll_sign, "field 'llSign'", LinearLayout.class);
        // vOr is found as a plain View with no cast, because initPage only changes its visibility.
        centreCheckInActivity.vOr = Utils.findRequiredView(view, R.id.centre_check_in_or, "field 'vOr'");
    }
}
