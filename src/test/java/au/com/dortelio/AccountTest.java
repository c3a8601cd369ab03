package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.base.callback.BaseCallback;
import app.util.CustomPreferences;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.waitlist.WaitListActivity;
import au.com.dortelio.us.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/** Account, sign-in and session jobs (A3-A12) through the app's screens, against the stand-in backend. */
public class AccountTest extends BackendTest {

    static final String EDUCATOR = "liam.nguyen@sunnydays.example";
    static final String EDUCATOR_PASSWORD = "Educator#2024";

    /**
     * Butterknife's click debouncing re-enables clicks through a runnable on the main looper; a
     * test that ends before the looper runs it would leave the next test's clicks ignored.
     */
    @Before
    public void freshStart() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", false);
    }

    /** PIN mode is left off for the classes that run after this one. */
    @After
    public void pinModeOff() {
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", false);
    }

    static AuthActivity openAuth() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    static void fill(android.app.Activity screen, int id, String text) {
        ((DrawableEditText) screen.findViewById(id)).getInputView().setText(text);
    }

    static Intent nextStarted(android.app.Activity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    static MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("intent_main_screen", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String loginResult(String email, String password) throws InterruptedException {
        UserEntity[] user = new UserEntity[1];
        app.util2.AppUtils.loginWithEmail(email, password, new BaseCallback<UserEntity>() {
            @Override
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                user[0] = response.body();
            }
        });
        waitFor(() -> user[0] != null);
        return user[0].result;
    }

    @Test
    public void staffSignsInWithPin() throws Exception {
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", true);
        AuthActivity auth = openAuth();
        ((android.widget.EditText) auth.findViewById(R.id.pin_edt_code)).setText("1234");
        auth.findViewById(R.id.pin_btn_submit).performClick();
        Intent next = nextStarted(auth);
        assertNotNull(next.getComponent());
        assertEquals("staff", CustomPreferences.getString("pref_user_type", ""));
        assertEquals(STAFF, CustomPreferences.getString("pref_email", ""));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() throws Exception {
        AuthActivity auth = openAuth();
        auth.findViewById(R.id.login_btn_for_got).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.forgot_edt_email, PARENT);
        auth.findViewById(R.id.forgot_btn_submit).performClick();
        String sent = auth.getString(R.string.msg_email_request_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, auth.backState);
    }

    @Test
    public void forgotPasswordForAnUnknownEmailSaysInvalid() throws Exception {
        AuthActivity auth = openAuth();
        auth.findViewById(R.id.login_btn_for_got).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.forgot_edt_email, "nobody@nowhere.example");
        auth.findViewById(R.id.forgot_btn_submit).performClick();
        String invalid = auth.getString(R.string.msg_request_invalid);
        waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, auth.backState);
    }

    @Test
    public void requestAccessSendsTheRequest() throws Exception {
        AuthActivity auth = openAuth();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.request_access_edt_email, "  new.parent@family.example ");
        auth.findViewById(R.id.request_access_btn_submit).performClick();
        String sent = auth.getString(R.string.msg_email_request_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void waitListButtonOpensTheWaitList() throws Exception {
        AuthActivity auth = openAuth();
        auth.findViewById(R.id.login_btn_wait_list).performClick();
        Intent next = nextStarted(auth);
        assertEquals(WaitListActivity.class.getName(), next.getComponent().getClassName());
        WaitListActivity waitList = Robolectric.buildActivity(WaitListActivity.class, next).setup().get();
        assertNotNull(waitList.findViewById(R.id.activity_container));
    }

    @Test
    public void logoutFromSettingsReturnsToSignIn() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        MainActivity main = openSettings();
        main.findViewById(R.id.setting_btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", CustomPreferences.getString("pref_user_tkn", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordFromSettingsStoresTheNewPassword() throws Exception {
        signIn(EDUCATOR, EDUCATOR_PASSWORD);
        MainActivity main = openSettings();
        main.findViewById(R.id.setting_btn_password_reset).performClick();
        Intent next = nextStarted(main);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        fill(reset, R.id.reset_edt_password, "Fresh#2025");
        fill(reset, R.id.reset_edt_password_cfm, "Fresh#2025");
        reset.findViewById(R.id.reset_btn_submit).performClick();
        waitFor(reset::isFinishing);
        assertEquals("logged_in", loginResult(EDUCATOR, "Fresh#2025"));
    }

    @Test
    public void weakNewPasswordIsNotSent() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("intent_is_reset_password", true)).setup().get();
        fill(reset, R.id.reset_edt_password, "short");
        fill(reset, R.id.reset_edt_password_cfm, "short");
        reset.findViewById(R.id.reset_btn_submit).performClick();
        assertEquals(reset.getString(R.string.password_wrong_format), ShadowToast.getTextOfLatestToast());
        assertEquals(false, reset.isFinishing());
    }

    @Test
    public void pinModeSwitchLogsOutToThePinPad() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        MainActivity main = openSettings();
        main.findViewById(R.id.setting_btn_pin_mode).performClick();
        Intent next = nextStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        assertNotNull(auth.findViewById(R.id.pin_edt_code));
    }

    @Test
    public void languageChoiceIsSavedAndReopensSettings() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        MainActivity main = openSettings();
        android.widget.Spinner spinner = main.findViewById(R.id.setting_spn_language);
        String current = spinner.getSelectedItem().toString();
        int other = spinner.getSelectedItemPosition() == 0 ? 1 : 0;
        String chosen = spinner.getItemAtPosition(other).toString();
        spinner.setSelection(other);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("intent_main_screen", 0));
        assertEquals(chosen, CustomPreferences.getString("pref_setting_language", ""));
        assertEquals(false, chosen.equals(current));
    }

    @Test
    public void newerAppVersionPromptsAndOpensTheStore() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CustomPreferences.putString("PREF_CONFIG_APP_VER", "999999");
        CustomPreferences.putString("PREF_CONFIG_APP_URL", "https://store.example/app");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.msg_update_prompt), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals("https://store.example/app", next.getDataString());
        assertTrue(main.isFinishing());
    }

    /** A5: the answer to an access request tells of the e-mail sent, not of a password reset. */
    @Test
    public void requestAccessAnswerTellsOfTheEmail() throws Exception {
        AuthActivity auth = openAuth();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.request_access_edt_email, "grace.lee@family.example");
        auth.findViewById(R.id.request_access_btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("We have sent you an email. Please check your inbox.", ShadowToast.getTextOfLatestToast());
    }
}
