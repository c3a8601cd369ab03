/*
 * Binds the feedback layout to FeedbackActivity. It injects the message EditText and wires the
 * send button to a debounced handler that builds and sends the request. The handler validates the
 * message and tells the presenter's view that work has started. It then builds a JSON object from
 * stored session preferences plus the message, wraps it under a key, and picks a service method by
 * target.feedbackType. The resulting call is enqueued with the presenter's callback.
 */
package au.com.dortelio.ui.feedback;

import android.view.View;
import android.widget.EditText;

import app.base.callback.SleepServiceClient;
import app.feedback.FeedbackPresenter;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks this id or the view is not
        // an EditText.
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.feedback_edt_msg, "field 'edtMsg'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.feedback_btn_send, "method 'onSend'");
        this.viewbtnSend = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, which
        // limits duplicate submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!AppUtils.validateRequired(target.edtMsg))
                    return;
                // Null when the launching intent lacks this extra. Gson then writes the Id or
                // ProgramId property as a JSON null.
                String programId = target.getIntent().getStringExtra("intent_curriculum_program_id");
                FeedbackPresenter presenter = (FeedbackPresenter) target.viewModelHolder.viewModel;
                String message = target.edtMsg.getText().toString();
                int feedbackType = target.feedbackType;
                // Signals the start of the request to the presenter's view before the network call
                // is made.
                presenter.view.onViewReady();
                JsonObject feedback = new JsonObject();
                JsonObject body = new JsonObject();
                // A missing preference is sent with the default passed to getString rather than
                // being left out.
                feedback.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
                feedback.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
                feedback.addProperty("Feedback", message);
                feedback.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
                // the feedback type selects the payload shape and the endpoint
                Call<BaseEntity> call;
                // Example payloads: type 1 gives {"qip": {Token, UserId, Feedback, CentreId}}.
                // Types 2 and 3 nest under "feedback" and add Id and Username, and type 2 also
                // adds UserType. Any other value, including the default 0, nests under
                // "curriculum" and adds ProgramId.
                if (feedbackType == 1) {
                    body.add("qip", feedback);
                    call = new SleepServiceClient().service.sendQipFeedback(body);
                } else if (feedbackType == 2) {
                    // JsonObject.add stores the feedback object itself, so properties added after
                    // this line still appear in the sent body.
                    body.add("feedback", feedback);
                    feedback.addProperty("Id", programId);
                    String userType = CustomPreferences.getString("pref_user_type", "");
                    feedback.addProperty("UserType", userType);
                    feedback.addProperty("Username", UserNameKt.getUserName());
                    call = new SleepServiceClient().service.sendFeedbackWithUserType(body);
                } else if (feedbackType == 3) {
                    body.add("feedback", feedback);
                    feedback.addProperty("Id", programId);
                    feedback.addProperty("Username", UserNameKt.getUserName());
                    call = new SleepServiceClient().service.sendFeedbackWithUsername(body);
                } else {
                    feedback.addProperty("ProgramId", programId);
                    body.add("curriculum", feedback);
                    call = new SleepServiceClient().service.sendCurriculumFeedback(body);
                }
                // enqueue runs the request asynchronously, and the presenter's callback receives
                // the response or the failure.
                call.enqueue(presenter.callback);
            }
        });
    }

    public View viewbtnSend;
}
