/*
 * Drives the centre check-in screen. On start it requests the current check-in state with a
 * callback that wraps the presenter. updateStatus sets the submit button's text and selected
 * state, and the click handler later reads that state to choose check-in or check-out. Staff whose
 * stored rank allows it also get a signature pad. Ticking the agreement and signing enables a
 * sign-in button; its upload ends in onMediaUploadResult, which passes the URL to requestDuty, and
 * setOnDuty reports the outcome.
 */
package au.com.dortelio.ui.centercheckin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;

import app.base.callback.SleepServiceClient;
import e.a.a.a.clock.CheckInCallback;
import e.a.a.a.clock.ClockPresenter;
import e.a.a.a.clock.ClockView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.LogoutClickListener;

public class CentreCheckInActivity extends BaseViewModelActivity<ClockView, ClockPresenter> implements ClockView, SignaturePad.OnSignedListener {
    @BindView(R.id.centre_check_in_btn_submit)
    public TextView btnSubmit;
    @BindView(R.id.centre_check_in_sv)
    public SignatureView signatureView;
    @BindView(R.id.centre_check_in_cb_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.centre_check_in_btn_rp_sign_in)
    public TextView btnRpSignIn;
    @BindView(R.id.centre_check_in_ll_sign)
    public LinearLayout llSign;
    @BindView(R.id.centre_check_in_or)
    public View vOr;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_check_in;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        SharedPreferences preferences = CustomPreferences.preferences;
        // The rank stays 0 when preferences are not loaded, which hides the signature section.
        int rank = 0;
        if (preferences != null) {
            rank = preferences.getInt("pref_staff_rp_rank", 0);
        }
        // Only a rank above 0 other than 99 shows the pad. For example, rank 2 shows it, while 0,
        // negatives and 99 hide both the sign block and the divider view.
        if (rank > 0 && rank != 99) {
            signatureView.setHint(R.string.signature);
            signatureView.setSignedListener(this);
        } else {
            llSign.setVisibility(View.GONE);
            vOr.setVisibility(View.GONE);
        }
        ClockPresenter presenter = (ClockPresenter) presenterHolder.presenter;
        presenter.view.onViewReady();
        new SleepServiceClient().apiService.getCentreCheckInStatus(CustomPreferences.getString("pref_user_id", ""),
                CustomPreferences.getString("pref_user_tkn", ""),
                CustomPreferences.getString("pref_centre_id", ""))
                .enqueue(new CheckInCallback(presenter));
    }

    @Override
    public Class<ClockPresenter> getViewModelClass() {
        return ClockPresenter.class;
    }

    public void onMediaUploadResult(int requestCode, Bundle data) {
        // A null bundle means the upload gave no data. The error is shown, the loading dialog is
        // closed with any exception from dismiss ignored, and no duty request is made.
        if (data == null) {
            showError(R.string.injury_report_media_fails);
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            return;
        }
        String responseUrl = data.getString("intent_upload_service_media_url");
        ((ClockPresenter) presenterHolder.presenter).requestDuty(responseUrl);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        btnBarRight.setVisibility(View.INVISIBLE);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
        tvBarTitle.setText(R.string.centre_check_in);
    }

    @Override
    public void setOnDuty(boolean result) {
        // Success closes the screen after the message; failure keeps it open.
        if (result) {
            showError(R.string.now_on_duty);
            finish();
        } else showError(R.string.booking_error);
    }

    @Override
    public void updateStatus(boolean isClockedIn, boolean fromPresenter) {
        btnSubmit.setVisibility(View.VISIBLE);
        // Selected means checked in. The submit click handler reads this flag, so a checked-in
        // user's next tap sends a check-out.
        btnSubmit.setSelected(isClockedIn);
        int messageId;
        if (isClockedIn) {
            messageId = R.string.msg_checked_in_centre;
            btnSubmit.setText(R.string.check_out_centre);
        } else {
            btnSubmit.setText(R.string.check_in_centre);
            messageId = R.string.msg_checked_out_centre;
        }
        // When fromPresenter is false, only the button changes: no dialog is closed and no message
        // is shown.
        if (fromPresenter) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            showError(messageId);
            // In PIN mode, checking out offers to log out; confirming runs LogoutClickListener.
            if (CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false) && !isClockedIn) {
                AppUtils.showAlertDialog(this,
                        getString(R.string.log_out),
                        getString(R.string.are_you_sure_log_out),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        new LogoutClickListener(this),
                        null,
                        true);
            }
        }
    }

    @Override
    public void onClear() {
        // Clearing the pad disables sign-in until a new signature is drawn.
        btnRpSignIn.setEnabled(false);
    }

    @Override
    public void onSigned() {
        // Sign-in is enabled only when the agreement is ticked and the pad is not empty.
        btnRpSignIn.setEnabled(cbAgreement.isChecked() && !signatureView.signaturePad.isEmpty());
    }

    @Override
    public void onStartSigning() {
    }
}
