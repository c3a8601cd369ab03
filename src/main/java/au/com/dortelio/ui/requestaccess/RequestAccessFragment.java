/*
 * Screen for requesting access by email, built on the injury-submit presenter and its view
 * contract. Its views and click handlers are set up by RequestAccessFragment_ViewBinding, and
 * showMessage turns the reply key into a message.
 */
package au.com.dortelio.ui.requestaccess;

import android.widget.LinearLayout;

import app.base.list.BaseViewModelFragment;
import app.injury.submit.InjurySubmitPresenter;
import app.injury.submit.InjurySubmitView;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import butterknife.BindView;

public class RequestAccessFragment extends BaseViewModelFragment<InjurySubmitView, InjurySubmitPresenter>
        implements InjurySubmitView {

    @BindView(R.id.request_access_edt_email)
    public DrawableEditText edtEmail;

    @BindView(R.id.layout_term)
    public LinearLayout llTerm;

    @Override
    public void initViews() {
        // Hands this fragment to setView as the InjurySubmitView.
        setView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_request_access;
    }

    public void initData() {
    }

    @Override
    public Class<InjurySubmitPresenter> getViewModelClass() {
        return InjurySubmitPresenter.class;
    }

    @Override
    public void showMessage(String key) {
        // Known reply keys show a success message and then hide loading. Any other key shows the
        // invalid-request message and then hides loading as well.
        switch (key) {
            // A null key throws NullPointerException at the switch, so loading is not hidden in
            // that case.
            case "sms_invite_sent":
                // Success replies also go through showError, the only message method used here.
                showError(R.string.msg_sms_request_success);
                break;
            case "email_invite_sent":
                showError(R.string.msg_email_request_success);
                break;
            default:
                showError(R.string.msg_request_invalid);
                break;
        }
        activity.showLoading(false);
    }
}
