/*
 * Attaches the login screen's views and click handlers to a LoginFragment after the base binding
 * has bound the shared fragment views. Each view is found by id in the inflated layout. The two
 * text fields and the terms layout are stored on the fragment, and five views get a debouncing
 * click listener that calls the matching fragment method.
 */
package au.com.dortelio.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * These five fields keep the views that carry listeners, one per clickable control.
   */
  public View viewTerm;
  public View viewLogin;
  public View viewRequest;
  public View viewForgot;
  public View viewWaitList;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // Runs first so the fields declared by the base fragment are bound before this screen's own.
    super(target, source);
    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'edtPassword'", DrawableEditText.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.login_edt_username, "field 'edtUsername'", DrawableEditText.class);
    view = Utils.findRequiredView(source, R.id.layout_term, "field 'llTerm' and method 'onTermClick'");
    target.llTerm = Utils.castView(view, R.id.layout_term, "field 'llTerm'", LinearLayout.class);
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    // The buttons are looked up only to attach listeners; the fragment holds no field for them,
    // which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.login_btn_go, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_request, "method 'requestAccess'");
    viewRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAccess();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_for_got, "method 'forgotPassword'");
    viewForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_wait_list, "method 'waitListClick'");
    viewWaitList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitListClick();
      }
    });
  }
}
