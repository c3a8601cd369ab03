/*
 * Drives a password reset screen hosted in AuthActivity. The user enters an email and submits it
 * with the button or the keyboard's done action. The fragment then posts it to the report service
 * with a RequestPasswordCallback that wraps the ResultPresenter. The outcome arrives as a string
 * in showResult, which maps known codes to messages and sets the activity's back state to false on
 * success. baseActivity is cast to AuthActivity throughout, so the fragment must be hosted there.
 */
package au.com.dortelio.ui.forgotpassword;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.base.list.BaseViewModelFragment;
import app.base.callback.ReportServiceClient;
import app.client.core.screens.forgotpassword.RequestPasswordCallback;
import app.network.ResultPresenter;
import app.network.ResultView;
import app.util.AppUtils;

import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;
import au.com.dortelio.ui.AuthActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

public class ForgotPasswordFragment extends BaseViewModelFragment<ResultView, ResultPresenter> implements ResultView {
    @BindView(R.id.forgot_edt_email)
    public DrawableEditText editText;

    @Override
    public void showResult(String result) {
        // Only the two invite codes count as success. Any other string shows the invalid-request
        // message and leaves the back state unchanged.
        switch (result) {
            case "sms_invite_sent": {
                showError(R.string.msg_sms_request_success);
                ((AuthActivity) baseActivity).setBackState(false);
                break;
            }

            case "email_invite_sent": {
                showError(R.string.msg_email_request_success);
                ((AuthActivity) baseActivity).setBackState(false);
                break;
            }

            default: {
                showError(R.string.msg_request_invalid);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void initViews() {
        setView(this);
        // Returning false leaves the editor action unconsumed even after a request has started.
        editText.getInputView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRequestPassword();
            }
            return false;
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        imvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.title_for_got_password);
        imvLeft.setImageResource(R.drawable.ic_action_back);
    }

    /**
     * Navigates back first and then sets the back state to true, the opposite value to the one set
     * on success in showResult.
     */
    @Override
    public void onBarLeftClick() {
        ((AuthActivity) baseActivity).navigateBack();
        ((AuthActivity) baseActivity).setBackState(true);
    }

    @Override
    public Class<ResultPresenter> getViewModelClass() {
        return ResultPresenter.class;
    }

    @OnClick
    public void onRequestPassword() {
        // Validation runs on the inner input view, and an empty field stops here without sending a
        // request.
        if (!AppUtils.validateRequired(editText.getInputView()))
            return;

        ResultPresenter presenter = (ResultPresenter) viewModelHelper.viewModel;
        String email = editText.getText();
        // Tells the view that the request is starting before it is sent.
        presenter.view.onViewReady();
        // The request body has the shape {"parent": {"Email": <entered text>}}.
        JsonObject parent = new JsonObject();
        parent.addProperty("Email", email);
        JsonObject body = new JsonObject();
        body.add("parent", parent);
        new ReportServiceClient().service.requestPassword(body).enqueue(new RequestPasswordCallback(presenter));
    }

}
