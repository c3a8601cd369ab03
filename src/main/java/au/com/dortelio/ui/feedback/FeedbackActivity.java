/*
 * Runs a feedback form screen. It binds one message field, reads an integer feedback type from the
 * launching intent, and registers itself as the view of a FeedbackPresenter view model. The send
 * path lives in the view binding, which reads feedbackType and edtMsg from this activity. Results
 * come back through onFeedbackSubmitted, and the toolbar buttons either validate the message and
 * hide the keyboard, or close the screen.
 */
package au.com.dortelio.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;
import app.util.AppUtils;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

public class FeedbackActivity extends BaseViewModelActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    // view

    @BindView(R.id.feedback_edt_msg)
    public EditText edtMsg;

    /**
     * Defaults to 0 when the intent has no type. The send handler treats any value other than 1, 2
     * or 3 as curriculum feedback.
     */
    public int feedbackType;

    @Override
    public int getLayoutId() {
        // Resize mode shrinks the window when the soft keyboard opens, so the message field stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_feedback;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        // Registers this activity as the presenter's view, so submission results can reach
        // onFeedbackSubmitted.
        attachView(this);
        feedbackType = getIntent().getIntExtra("intent_feedback_type", 0);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        imvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.give_feedback);
        imvLeft.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<FeedbackPresenter> getViewModelClass() {
        return FeedbackPresenter.class;
    }

    @Override
    public void onBarRightClick() {
        if (!AppUtils.validateRequired(edtMsg))
            return;
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onFeedbackSubmitted(boolean result) {
        // On true it shows the success message and closes the screen. On false the screen stays
        // open with the typed text, so the user can try again.
        if (result) {
            showError(R.string.msg_parent_feedback);
            finish();
        }
        else
            showError(R.string.feedback_fails);
    }

    @Override
    public void onBarLeftClick() {
        AppUtils.hideKeyboard(this);
        finish();
        AppUtils.hideKeyboard(this);
    }
}
