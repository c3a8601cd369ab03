package au.com.dortelio.ui;

import android.os.Bundle;

import app.util.AppUtils;
import app.util.CustomPreferences;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.login.LoginFragment;
import au.com.dortelio.us.R;
import e.a.a.a.pin.PinFragment;

/**
 * Sign-in host. It shows the PIN pad while PIN mode is on ("pref_is_pin_mode_enabled"), else the
 * e-mail login; the login screen opens the request-access and forgot-password screens over
 * itself.
 */
public class AuthActivity extends BaseActivity {
    /**
     * While false (after a password request was sent), the system back key returns to the
     * previous screen instead of leaving.
     */
    public boolean backState = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initPage(Bundle savedState) {
        super.initPage(savedState);
        // After recreation the fragment manager restores the screen that was showing.
        if (savedState != null) {
            return;
        }
        if (CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false)) {
            showFragment(new PinFragment(), false);
        } else {
            showFragment(new LoginFragment(), false);
        }
    }

    public void setBackState(boolean backState) {
        this.backState = backState;
    }

    /** Returns to the previous screen, closing this one when there is none. */
    public void navigateBack() {
        AppUtils.hideKeyboard(this);
        popFragment(false);
    }

    @Override
    public void onBackPressed() {
        if (!backState) {
            backState = true;
            navigateBack();
            return;
        }
        super.onBackPressed();
    }
}
