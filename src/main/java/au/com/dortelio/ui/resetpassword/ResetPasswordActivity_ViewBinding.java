/*
 * Binds the activity's views by id and wires the submit button to onSubmit through a listener that
 * ignores rapid repeat taps.
 */
package au.com.dortelio.ui.resetpassword;

import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ResetPasswordActivity target;
  public View submitView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.reset_edt_password, "field 'edtPassword'", DrawableEditText.class);
    target.edtPasswordCfm = Utils.findRequiredViewAsType(source, R.id.reset_edt_password_cfm, "field 'edtPasswordCfm'", DrawableEditText.class);
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.login_imv_logo, "field 'imvLogo'", ImageView.class);
    // The description names the onSubmit method, so a missing button is reported against it.
    submitView = Utils.findRequiredView(source, R.id.reset_btn_submit, "method 'onSubmit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }
}
