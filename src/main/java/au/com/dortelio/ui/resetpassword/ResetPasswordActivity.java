/*
 * Lets the user set a new password or, when the launching intent says so, a four-digit PIN, then
 * posts it to the server and reports the outcome. initPage fixes the mode and reshapes both inputs
 * for PIN entry. onSubmit validates the pair, builds a JSON body from stored preferences and
 * enqueues the update with a DrariVelCallback holding the presenter and the mode. onNoteSaved
 * turns the result string into a message.
 */
package au.com.dortelio.ui.resetpassword;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import app.base.callback.ReportServiceClient;
import app.drarivel.sync.DrariVelCallback;
import app.drarivel.sync.DrariVelPresenter;
import app.drarivel.sync.DrariVelView;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class ResetPasswordActivity extends
    BaseViewModelActivity<DrariVelView, DrariVelPresenter>
  implements
    DrariVelView {
  @BindView(R.id.reset_edt_password)
  public DrawableEditText edtPassword;
  @BindView(R.id.reset_edt_password_cfm)
  public DrawableEditText edtPasswordCfm;
  @BindView(R.id.login_imv_logo)
  public ImageView imvLogo;
  /**
   * True for password mode and false for PIN mode; set once in initPage and read by onSubmit and
   * by the request body.
   */
  public boolean isResetPassword;

  @Override
  public int getLayoutId() {
    return R.layout.activity_reset_password;
  }

  /**
   * Runs from the bound submit button and from Done on the confirm field. Any failed check returns
   * before anything is sent; for example "abc12345!" passes the password rule, while "abcdefgh1"
   * fails for lacking a symbol.
   */
  @OnClick
  public void onSubmit() {
    String password;
    if (this.isResetPassword) {
      password = edtPassword.getText();
      // at least 8 characters with a digit, one of !@#$% and no whitespace
      if (!Pattern.compile("^(?=.*[0-9])(?=.*[!@#$%])(?=\\S+$).{8,}$").matcher(password).matches()) {
        showError(R.string.password_wrong_format);
        return;
      }
    } else {
      // PIN mode needs exactly four characters in each field; the length filter from initPage
      // stops longer input, so this rejects shorter entries.
      if (!AppUtils.validateField(edtPassword.getText().length() == 4, edtPassword.getInputView())) {
        return;
      }
      if (!AppUtils.validateField(edtPasswordCfm.getText().length() == 4, edtPasswordCfm.getInputView()))
        return;
    }
    if (!edtPassword.getText().equals(edtPasswordCfm.getText())) {
      showError(isResetPassword ? R.string.err_password_does_not_match : R.string.err_pin_does_not_match);
      return;
    }
    // Read again because the PIN branch never assigned it.
    password = edtPassword.getText();
    DrariVelPresenter presenter = viewModelHelper.viewModel;
    boolean isReset = isResetPassword;
    presenter.view.showLoading();
    // The body is {"user": {Id, Token, CentreId, Password or Pin, UserType}}, plus Email in
    // password mode only; missing preferences are sent as empty strings.
    JsonObject user = new JsonObject();
    user.addProperty("Id", CustomPreferences.getString("pref_user_id", ""));
    user.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
    if (isReset) {
      user.addProperty("Email", CustomPreferences.getString("pref_email", ""));
    }
    user.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
    user.addProperty(isReset ? "Password" : "Pin", password);
    user.addProperty("UserType", CustomPreferences.getString("pref_user_type", ""));
    JsonObject body = new JsonObject();
    body.add("user", user);
    new ReportServiceClient().apiService.updatePassword(body).enqueue(new DrariVelCallback(presenter, isReset));
  }

  @Override
  public void onNoteSaved(String res, boolean isReset) {
    // Only "updated" closes the screen; "pin_error" gets its own message, and any other value
    // shows the generic password failure in either mode.
    if (res.equals("updated")) {
      showError(isReset ? R.string.msg_update_password_success : R.string.msg_update_pin_success);
      finish();
    } else if (res.equals("pin_error")) {
      showError(R.string.update_pin_fails);
    } else {
      showError(R.string.err_update_password_fail);
    }
  }

  @Override
  public void initPage(Bundle bundle) {
    super.initPage(bundle);
    attachView(this);
    // The mode defaults to password when the extra is absent.
    isResetPassword = this.getIntent().getBooleanExtra("intent_is_reset_password", true);
    if (!isResetPassword) {
      final EditText txtEdtPass = edtPassword.getInputView();
      final EditText txtEdtPasswordCfm = edtPasswordCfm.getInputView();
      txtEdtPass.setHint(R.string.new_pin);
      txtEdtPasswordCfm.setHint(R.string.confirm_pin);
      txtEdtPass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
      txtEdtPasswordCfm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
      txtEdtPass.setSelection(txtEdtPass.getText().length());
      txtEdtPasswordCfm.setSelection(txtEdtPasswordCfm.getText().length());
      // One filter array is shared by both fields, capping each at four characters.
      final InputFilter.LengthFilter filter = new InputFilter.LengthFilter(4);
      final InputFilter[] filters = new InputFilter[1];
      filters[0] = filter;
      txtEdtPass.setFilters(filters);
      txtEdtPasswordCfm.setFilters(filters);
    }
    AppUtils.loadAppIcon(imvLogo, this);
    tvTitle.setText(isResetPassword ? R.string.reset_password : R.string.reset_pin);
    // Done on the confirm field submits; returning false leaves the event unconsumed.
    edtPasswordCfm.getInputView().setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        onSubmit();
      }
      return false;
    });
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    // INVISIBLE hides the inherited right button but keeps its layout space.
    btnRight.setVisibility(View.INVISIBLE);
    imvBack.setImageResource(R.drawable.ic_action_back);
  }

  @Override
  public Class<DrariVelPresenter> getViewModelClass() {
    return DrariVelPresenter.class;
  }
}
