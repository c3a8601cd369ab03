/*
 * Shows the sign-in form and its side links, and hands the credentials to the shared user
 * presenter. initViews registers the fragment as the presenter's view, overwrites the four stored
 * centre preferences, and makes the keyboard's done action on the password field submit the form.
 * login checks both fields before calling the presenter, and the presenter answers through
 * showUser, which opens the signed-in flow. The other buttons open the request-access and
 * forgot-password screens inside the host activity or start the wait-list activity.
 */
package au.com.dortelio.ui.login;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.forgotpassword.ForgotPasswordFragment;
import au.com.dortelio.ui.requestaccess.RequestAccessFragment;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.waitlist.WaitListActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.list.BaseViewModelFragment;
import app.user.ui.UserPresenterHolder;
import app.user.ui.UserView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.Navigator;


public class LoginFragment extends BaseViewModelFragment<UserView, UserPresenterHolder> implements UserView {

    @BindView(R.id.login_edt_username)
    public DrawableEditText edtUsername;
    @BindView(R.id.login_edt_password)
    public DrawableEditText edtPassword;
    @BindView(R.id.layout_term)
    public LinearLayout llTerm;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews() {
        // Registered before any login can be sent, so the presenter has a view to deliver showUser
        // to.
        setView(this);
        CustomPreferences.putString("pref_centre_name", "");
        CustomPreferences.putString("pref_centre_id", "");
        CustomPreferences.putString("pref_centre_alias", "");
        CustomPreferences.putString("pref_centre_location", "");

        edtPassword.getInputView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // done still runs.
            return false;
        });
    }

    @OnClick(R.id.layout_term)
    public void onTermClick() {
        getString(R.string.term_and_conditions);
        Navigator.Companion.openInCustomTab(activity, "https://www.vendor.example/eula.html");
    }

    @OnClick(R.id.login_btn_go)
    public void login() {
        // Each check returns at the first failing field, so the password is not checked when the
        // username fails and the presenter is not called.
        if (!AppUtils.validateRequired(edtUsername.getInputView()))
            return;
        if (!AppUtils.validateRequired(edtPassword.getInputView()))
            return;
        ((UserPresenterHolder) viewModelHelper.presenter)
                .login(edtUsername.getText()
                        .trim(), edtPassword.getText()
                        .trim());
    }

    @OnClick(R.id.login_btn_request)
    public void requestAccess() {
        RequestAccessFragment fragment = new RequestAccessFragment();
        activity.showFragment(fragment, true);
    }

    @OnClick(R.id.login_btn_for_got)
    public void forgotPassword() {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        activity.showFragment(fragment, true);
    }

    @OnClick(R.id.login_btn_wait_list)
    public void waitListClick() {
        activity.startActivity(new Intent(activity, WaitListActivity.class));
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public Class<UserPresenterHolder> getViewModelClass() {
        return UserPresenterHolder.class;
    }

    @Override
    public void showUser(UserEntity entity) {
        // Called by the presenter once login succeeds; the entered password is passed on together
        // with the user it returned.
        Navigator.Companion.loginUser(activity, entity, edtPassword.getText());
        app.util2.AppUtils.sendOneSignalTags();
    }
}
