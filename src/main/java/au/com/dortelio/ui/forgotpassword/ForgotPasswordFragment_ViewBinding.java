/*
 * Binds the forgot-password layout. It injects the email field into the fragment and sends
 * debounced submit-button taps to onRequestPassword, the same method the keyboard's done action
 * calls.
 */
package au.com.dortelio.ui.forgotpassword;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {

    public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
        super(target, source);

        // Fails at bind time if the layout lacks this id or the view is not a DrawableEditText.
        target.editText = Utils.findRequiredViewAsType(source, R.id.forgot_edt_email, "field 'editText'", DrawableEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forgot_btn_submit, "method 'onRequestPassword'");
        this.viewbtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same validation and request path runs here as for the keyboard's done
                // action.
                target.onRequestPassword();
            }
        });
    }

    public View viewbtnSubmit;
}
