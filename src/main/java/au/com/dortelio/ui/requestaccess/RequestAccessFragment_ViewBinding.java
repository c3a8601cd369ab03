/*
 * Binds the request-access fragment's email field and terms row, and wires two debounced click
 * handlers. The terms row opens the licence page in a custom tab from the fragment's activity. The
 * submit button checks that the email is filled in and marks the presenter's view ready. It then
 * posts the trimmed email through the report service's requestAccess call, and an
 * InjurySubmitCallback on the presenter takes the reply.
 */
package au.com.dortelio.ui.requestaccess;

import android.view.View;
import android.widget.LinearLayout;

import app.base.callback.ReportServiceClient;
import app.injury.submit.InjurySubmitCallback;
import app.injury.submit.InjurySubmitPresenter;
import app.util.AppUtils;
import app.util.Navigator;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestAccessFragment_ViewBinding extends BaseFragment_ViewBinding {

    public View viewLayoutTerm;
    public View viewSubmit;

    public RequestAccessFragment_ViewBinding(final RequestAccessFragment target, View source) {
        super(target, source);

        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.request_access_edt_email, "field 'edtEmail'",
                DrawableEditText.class);

        // findRequiredView throws if the layout lacks this id, and castView then checks that the
        // view is a LinearLayout.
        target.llTerm = Utils.castView(Utils.findRequiredView(source, R.id.layout_term, "field 'llTerm' and method 'onTermClick'"),
                R.id.layout_term, "field 'llTerm'", LinearLayout.class);
        viewLayoutTerm = target.llTerm;
        target.llTerm.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                Navigator.Actions actions = Navigator.Actions;
                BaseActivity activity = target.activity;
                target.getString(R.string.term_and_conditions);
                actions.openInCustomTab(activity, "https://www.terms.example/eula.html");
            }
        });

        (viewSubmit = Utils.findRequiredView(source, R.id.request_access_btn_submit, "method 'requestAccess'")).setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {

                        // Nothing is sent when required validation of the email input fails.
                        if (AppUtils.validateRequired(target.edtEmail.getInputView())) {
                            InjurySubmitPresenter presenter = (InjurySubmitPresenter) target.viewModelHelper.viewModel;
                            // For example, typed text "  x  " becomes the body
                            // {"parent":{"Email":"x"}}.
                            String email = target.edtEmail.getText().trim();
                            presenter.view.onViewReady();
                            JsonObject parent = new JsonObject();
                            parent.addProperty("Email", email);
                            JsonObject request = new JsonObject();
                            request.add("parent", parent);
                            // A new service client is built on each submit, and enqueue hands the
                            // reply to the callback.
                            new ReportServiceClient().reportDataService.requestAccess(request)
                                    .enqueue(new InjurySubmitCallback(presenter));
                        }
                    }
                });
    }

}
