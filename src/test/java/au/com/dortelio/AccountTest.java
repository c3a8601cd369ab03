/*
 * Robolectric tests that drive the sign-in, password, access-request, wait-list and Settings
 * screens against a backend and check the toasts, dialogs, started intents, preferences and stored
 * records they produce. A @Before and an @After method turn PIN mode off around every test,
 * because the sign-in screen depends on that preference. Small helpers fill text fields, take the
 * next started activity, reach the Settings tab and log in directly through the app's utilities.
 * After a click that changes screens or posts UI work, the tests idle the main looper or wait on a
 * condition before reading views.
 */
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

/** Account, sign-in and session jobs through the app's screens, against the stand-in backend. */
public class AccountTest extends BackendTest {

    /**
     * Used only by the password-change test, which signs in with this account and then gives it a
     * new password.
     */
    static final String EDUCATOR = "liam.nguyen@sunnydays.example";
    static final String EDUCATOR_PASSWORD = "Educator#2024";

    /** PIN mode starts off. */
    @Before
    public void freshStart() {
        // Runs before every test, so a test that turns PIN mode on does not carry it into the next
        // test.
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", false);
    }

    /** PIN mode is left off for the classes that run after this one. */
    @After
    public void pinModeOff() {
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", false);
    }


    /**
     * The field must be a DrawableEditText, or the cast throws. The text goes into its inner input
     * view, which is the view the app reads.
     */
    static void fill(android.app.Activity screen, int id, String text) {
        ((DrawableEditText) screen.findViewById(id)).getInputView().setText(text);
    }

    static Intent nextStarted(android.app.Activity screen) throws InterruptedException {
        // The lambda can only capture an effectively final local, so the intent is passed out
        // through a one-element array.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call yields the
        // next started screen, not the same one again.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The Settings tab of the home screen the user signed in to (staff: the task list's close button leads there). */
    static MainActivity openSettings(android.app.Activity landed) throws InterruptedException {
        // A screen that is not MainActivity goes through StaffHubTest.home to reach the home
        // screen first.
        MainActivity main = landed instanceof MainActivity ? (MainActivity) landed : StaffHubTest.home(landed);
        main.findViewById(R.id.main_bottom_btn_setting).performClick();
        settle(main);
        return main;
    }

    /**
     * Logs in without any screen and returns the result string of the user entity in the reply.
     */
    static String loginResult(String email, String password) throws InterruptedException {
        UserEntity[] user = new UserEntity[1];
        app.util2.AppUtils.loginWithEmail(email, password, new BaseCallback<UserEntity>() {
            @Override
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                user[0] = response.body();
            }
        });
        // The wait ends only once a body arrives, and a reply with no body never ends it.
        waitFor(() -> user[0] != null);
        return user[0].result;
    }

    @Test
    public void staffSignsInWithPin() throws Exception {
        // Set before the sign-in screen opens, so that screen shows the PIN pad instead of the
        // email form.
        CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", true);
        AuthActivity auth = openSignIn();
        ((android.widget.EditText) auth.findViewById(R.id.pin_edt_code)).setText("1234");
        auth.findViewById(R.id.pin_btn_submit).performClick();
        Intent next = nextStarted(auth);
        assertNotNull(next.getComponent());
        assertEquals("staff", CustomPreferences.getString("pref_user_type", ""));
        assertEquals(STAFF, CustomPreferences.getString("pref_email", ""));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_for_got).performClick();
        // Lets the posted fragment change finish so the forgot-password fields can be found.
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.forgot_edt_email, PARENT);
        auth.findViewById(R.id.forgot_btn_submit).performClick();
        String sent = auth.getString(R.string.msg_email_request_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request backState is false; the unknown-email test below expects
        // true.
        assertEquals(false, auth.backState);
    }

    /** The keyboard's Done key sends the reset request as the submit button does. */
    @Test
    public void forgotPasswordDoneKeySendsTheResetRequest() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_for_got).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.forgot_edt_email, PARENT);
        ((DrawableEditText) auth.findViewById(R.id.forgot_edt_email)).getInputView()
                .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        String sent = auth.getString(R.string.msg_email_request_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordForAnUnknownEmailSaysInvalid() throws Exception {
        AuthActivity auth = openSignIn();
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
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address is padded with spaces, and the test still expects the success toast.
        fill(auth, R.id.request_access_edt_email, "  new.parent@family.example ");
        auth.findViewById(R.id.request_access_btn_submit).performClick();
        String sent = auth.getString(R.string.msg_email_request_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A request access that can't reach the server tells the user so. */
    @Test
    public void requestAccessWithTheServerDownSaysItWasNotSent() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.request_access_edt_email, "new.parent@family.example");
        // The server is stopped after the form is filled and before submit, so only the send
        // itself fails.
        server.stop();
        auth.findViewById(R.id.request_access_btn_submit).performClick();
        String failed = auth.getString(R.string.booking_error);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void waitListButtonOpensTheWaitList() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_wait_list).performClick();
        WaitListActivity waitList = next(auth);
        assertNotNull(waitList.findViewById(R.id.activity_container));
    }

    @Test
    public void logoutFromSettingsReturnsToSignIn() throws Exception {
        MainActivity main = openSettings(signIn(PARENT, PARENT_PASSWORD));
        main.findViewById(R.id.setting_btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button of the confirmation logs out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The saved token is emptied, and the main screen finishes behind the new sign-in screen.
        assertEquals("", CustomPreferences.getString("pref_user_tkn", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordFromSettingsStoresTheNewPassword() throws Exception {
        MainActivity main = openSettings(signIn(EDUCATOR, EDUCATOR_PASSWORD));
        main.findViewById(R.id.setting_btn_password_reset).performClick();
        ResetPasswordActivity reset = next(main);
        fill(reset, R.id.reset_edt_password, "Fresh#2025");
        fill(reset, R.id.reset_edt_password_cfm, "Fresh#2025");
        reset.findViewById(R.id.reset_btn_submit).performClick();
        // The reset screen finishes once the change goes through. Logging in again with the new
        // password then proves the backend stored it.
        waitFor(reset::isFinishing);
        assertEquals("logged_in", loginResult(EDUCATOR, "Fresh#2025"));
    }

    @Test
    public void weakNewPasswordIsNotSent() {
        // Built straight from an intent with the reset flag, so no sign-in or backend is needed.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("intent_is_reset_password", true)).setup().get();
        // A five-character password must be turned down with the format message before any
        // request, and the screen stays open.
        fill(reset, R.id.reset_edt_password, "short");
        fill(reset, R.id.reset_edt_password_cfm, "short");
        reset.findViewById(R.id.reset_btn_submit).performClick();
        assertEquals(reset.getString(R.string.password_wrong_format), ShadowToast.getTextOfLatestToast());
        assertEquals(false, reset.isFinishing());
    }

    @Test
    public void pinModeSwitchLogsOutToThePinPad() throws Exception {
        MainActivity main = openSettings(signIn(STAFF, STAFF_PASSWORD));
        main.findViewById(R.id.setting_btn_pin_mode).performClick();
        Intent next = nextStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The switch turns PIN mode on before returning to sign-in, and a sign-in screen built
        // from that intent shows the PIN field.
        assertEquals(true, CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        assertNotNull(auth.findViewById(R.id.pin_edt_code));
    }

    @Test
    public void languageChoiceIsSavedAndReopensSettings() throws Exception {
        MainActivity main = openSettings(signIn(PARENT, PARENT_PASSWORD));
        android.widget.Spinner spinner = main.findViewById(R.id.setting_spn_language);
        String current = spinner.getSelectedItem().toString();
        // Picks a position other than the current one: 0 gives 1, and any other position gives 0.
        int other = spinner.getSelectedItemPosition() == 0 ? 1 : 0;
        String chosen = spinner.getItemAtPosition(other).toString();
        spinner.setSelection(other);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The restart intent must carry 1 in the main-screen extra, and the spinner's label is
        // saved as the language.
        assertEquals(1, next.getIntExtra("intent_main_screen", 0));
        assertEquals(chosen, CustomPreferences.getString("pref_setting_language", ""));
        assertEquals(false, chosen.equals(current));
    }

    @Test
    public void newerAppVersionPromptsAndOpensTheStore() throws Exception {
        // the centre's configuration names a newer version than the app's
        com.google.gson.JsonObject config = stored("centres").get(0).getAsJsonObject("config");
        // Changes the stored centre config in place, so this must happen before signIn reads it.
        config.addProperty("androidver", "999999");
        config.addProperty("androidappurl", "https://store.example/app");
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.msg_update_prompt), shadowOf(dialog).getMessage().toString());
        // The positive button must open the configured store address and finish the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals("https://store.example/app", next.getDataString());
        assertTrue(main.isFinishing());
    }

    /**
     * Each language chosen in the Settings spinner restarts the app on Settings in that language
     * (a Settings label and a home-screen label read in it); English brings them back.
     */
    @Test
    public void eachLanguageChosenInSettingsRestartsTheAppInIt() throws Exception {
        android.app.Activity screen = signIn(PARENT, PARENT_PASSWORD);
        // Each row holds the spinner label, the Settings title, the home title and a tag for the
        // captured screens. English comes last so the app is left in English for later tests.
        String[][] languages = {
                {"中文", "设置", "时间线", "zh"},
                {"Português", "Configurações", "Linha do tempo", "pt"},
                {"Tiếng Việt", "Cài đặt", "Dòng thời gian", "vi"},
                {"English", "Settings", "Timeline", "en"}};
        for (String[] language : languages) {
            screen.findViewById(R.id.main_bottom_btn_setting).performClick();
            settle(screen);
            android.widget.Spinner spinner = screen.findViewById(R.id.setting_spn_language);
            int position = -1;
            // Keeps the last index whose label matches the row's name; no match leaves -1.
            for (int i = 0; i < spinner.getCount(); i++) {
                if (language[0].equals(spinner.getItemAtPosition(i).toString())) {
                    position = i;
                }
            }
            spinner.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            // Each choice restarts the main activity, so the checks and the next round use the new
            // activity.
            MainActivity restarted = next(screen);
            assertEquals(language[0], CustomPreferences.getString("pref_setting_language", ""));
            assertEquals(language[1], shownTitle(restarted));
            look(restarted, "language-" + language[3] + "-settings");
            restarted.findViewById(R.id.main_bottom_btn_home).performClick();
            settle(restarted);
            assertEquals(language[2], shownTitle(restarted));
            look(restarted, "language-" + language[3] + "-home");
            screen = restarted;
        }
    }

    /** The title in the toolbar of the tab that the main screen shows. */
    static String shownTitle(MainActivity main) {
        // Reads the fragment hosted in the container. If there is none, or it has no view, this
        // throws NullPointerException.
        androidx.fragment.app.Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        return ((android.widget.TextView) tab.getView().findViewById(R.id.toolbar_txt_title)).getText().toString();
    }
    /** A request-access answer that is not a success says so, and the loading indicator is gone. */
    @Test
    public void requestAccessRefusedAnswerDismissesTheLoading() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        au.com.dortelio.ui.requestaccess.RequestAccessFragment request = null;
        // Keeps the last RequestAccessFragment among the fragments the activity holds.
        for (androidx.fragment.app.Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof au.com.dortelio.ui.requestaccess.RequestAccessFragment) {
                request = (au.com.dortelio.ui.requestaccess.RequestAccessFragment) f;
            }
        }
        // As the submit button does before it sends: the loading indicator shows.
        request.onViewReady();
        assertTrue(auth.progressDialog.isShowing());
        au.com.dortelio.entity.BaseEntity refused = new au.com.dortelio.entity.BaseEntity();
        refused.result = "invalid_request";
        // Sends a reply whose result is "invalid_request" straight to the callback with a null
        // call, so no network is used.
        new app.injury.submit.InjurySubmitCallback(request.getViewModel()).onResponse(null, Response.success(refused));
        // Runs the UI work posted by the callback before the toast and the dialog are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.msg_request_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(false, auth.progressDialog.isShowing());
    }

    /** Settings adds a second account by signing it in and lists it; a tap on it switches to that user. */
    @Test
    public void addedAccountIsListedAndSwitchesTheUser() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        main.findViewById(R.id.main_bottom_btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setting_ll_add).performClick();
        fill(main, R.id.setting_account_edt_username, "jack.brown@family.example");
        fill(main, R.id.setting_account_edt_password, "Parent2#2024");
        main.findViewById(R.id.setting_account_btn_ok).performClick();
        android.widget.LinearLayout accounts = main.findViewById(R.id.setting_ll_accounts);
        // Waits until exactly one account row exists, so a duplicate row would make this wait
        // fail.
        waitFor(() -> accounts.getChildCount() == 1);
        android.widget.TextView name = accounts.getChildAt(0).findViewById(R.id.layout_account_tv_name);
        assertEquals("Jack Brown", name.getText().toString());
        assertEquals("jack.brown@family.example",
                ((android.widget.TextView) accounts.getChildAt(0).findViewById(R.id.layout_account_tv_email)).getText().toString());

        // Tapping the name must restart MainActivity and save the second account's email as the
        // current user.
        name.performClick();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jack.brown@family.example", CustomPreferences.getString("pref_email", ""));
    }

    /** An account whose password is wrong is not added. */
    @Test
    public void accountWithWrongPasswordIsNotAdded() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        main.findViewById(R.id.main_bottom_btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setting_ll_add).performClick();
        fill(main, R.id.setting_account_edt_username, "jack.brown@family.example");
        fill(main, R.id.setting_account_edt_password, "Wrong#2024");
        main.findViewById(R.id.setting_account_btn_ok).performClick();
        String fails = main.getString(R.string.err_login_fails);
        // The latest dialog must carry the login-failure message before the other checks run.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && fails.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(0, ((android.widget.LinearLayout) main.findViewById(R.id.setting_ll_accounts)).getChildCount());
        // A failed add leaves the account list empty and keeps the signed-in user.
        assertEquals(PARENT, CustomPreferences.getString("pref_email", ""));
    }

    /** The app's version (1.0, build 1) shows in Settings; the seed's androidver equals it, so no update prompt. */
    @Test
    public void settingsShowTheVersionAndSignInPromptsNoUpdate() throws Exception {
        android.app.Activity landed = signIn(PARENT, PARENT_PASSWORD);
        assertEquals(MainActivity.class, landed.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Any dialog shown may not be the update prompt.
        assertTrue(prompt == null || !landed.getString(R.string.msg_update_prompt)
                .equals(String.valueOf(shadowOf(prompt).getMessage())));
        MainActivity main = openSettings(landed);
        // Shows the version name and build number in the form "V<name> b.<build>".
        assertEquals("V1.0 b.1", ((android.widget.TextView) main.findViewById(R.id.setting_tv_version)).getText().toString());
    }

    /** Settings, profile picture, gallery, crop: the cropped picture's bytes are stored and set as the user's picture. */
    @Test
    public void profilePictureFromSettingsIsStoredAsThePicture() throws Exception {
        MainActivity main = openSettings(signIn(PARENT, PARENT_PASSWORD));
        String userId = CustomPreferences.getString("pref_user_id", "");
        // The camera and storage permissions are granted up front so the image options open
        // without a permission request.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        main.findViewById(R.id.setting_ll_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_options_tv_gallery).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        java.io.File chosen = java.io.File.createTempFile("chosen", ".png");
        // The gallery file is magenta and the cropped file cyan, so the final byte check shows
        // which file was uploaded.
        java.nio.file.Files.write(chosen.toPath(), UploadServicesTest.png(android.graphics.Color.MAGENTA));
        shadowOf(main).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(chosen)));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop request must use this request code and must receive the gallery file as its
        // data.
        assertEquals(6709, crop.requestCode);
        assertEquals(android.net.Uri.fromFile(chosen), crop.intent.getData());
        // The cropper writes the cropped picture where the app asked.
        android.net.Uri output = crop.intent.getParcelableExtra("output");
        byte[] picture = UploadServicesTest.png(android.graphics.Color.CYAN);
        new java.io.File(output.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(), picture);
        shadowOf(main).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the crop result the app must have started the profile upload service with this
        // intent.
        Intent upload = shadowOf(main).getNextStartedService();
        assertEquals(au.com.dortelio.services.ProfileUploadService.class.getName(), upload.getComponent().getClassName());
        // Runs the service's intent handling inside the test.
        Robolectric.buildIntentService(au.com.dortelio.services.ProfileUploadService.class, upload).handleIntent();
        String[] url = new String[1];
        // url is set only for the record whose id matches, because && stops at the first test that
        // fails; the wait ends when that record's picture is not empty.
        waitFor(() -> Screens.stored("users").stream().anyMatch(u -> userId.equals(Screens.field(u, "id"))
                && !(url[0] = Screens.field(u, "picture")).isEmpty()));
        // The stored address must contain "/parent/" and the user's id, and downloading it must
        // give back the cropped bytes exactly.
        assertTrue(url[0], url[0].contains("/parent/" + userId));
        org.junit.Assert.assertArrayEquals(picture, UploadServicesTest.download(url[0]));
    }

    /** Signing in registers the device, under the user, with the push service's device id. */
    @Test
    public void signInRegistersTheDeviceForPush() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        String userId = CustomPreferences.getString("pref_user_id", "");
        // Waits for the device record first, so the lookup below always finds one.
        waitFor(() -> Screens.stored("devices").stream().anyMatch(d -> userId.equals(Screens.field(d, "userid"))));
        com.google.gson.JsonObject device = Screens.stored("devices").stream()
                .filter(d -> userId.equals(Screens.field(d, "userid"))).findFirst().get();
        assertEquals("android", Screens.field(device, "devicetype"));
        // The push device id must not be empty; the message shows the whole record if it is.
        assertTrue(device.toString(), Screens.field(device, "onesignalplayerid").length() > 0);
    }

    /** The wait list from the sign-in screen, three steps: the entry stored holds each step's answers. */
    @Test
    public void waitListThreeStepsAddTheEntry() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_wait_list).performClick();
        WaitListActivity waitList = next(auth);
        ((android.widget.EditText) waitList.findViewById(R.id.wait_list_step_1_edt_first_name)).setText("Hannah");
        ((android.widget.EditText) waitList.findViewById(R.id.wait_list_step_1_edt_sur_name)).setText("Brown");
        ((android.widget.EditText) waitList.findViewById(R.id.wait_list_step_1_edt_phone)).setText("0400 111 222");
        ((android.widget.EditText) waitList.findViewById(R.id.wait_list_step_1_edt_email)).setText("hannah.brown@family.example");
        waitList.findViewById(R.id.wait_list_step_1_btn_next).performClick();
        settle(waitList);
        ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_mon_1)).setChecked(true);
        ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_wed_1)).setChecked(true);
        android.widget.Spinner age1 = waitList.findViewById(R.id.wait_list_step_2_spn_age_1);
        age1.setSelection(2);
        ((android.widget.Spinner) waitList.findViewById(R.id.wait_list_step_2_spn_gender_1)).setSelection(1);
        // The add button is clicked only when the second child's row is hidden, so the second
        // child's fields can be filled.
        if (waitList.findViewById(R.id.wait_list_step_2_ll_child_2).getVisibility() != android.view.View.VISIBLE) {
            waitList.findViewById(R.id.wait_list_step_2_btn_add).performClick();
        }
        ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_fri_2)).setChecked(true);
        ((android.widget.Spinner) waitList.findViewById(R.id.wait_list_step_2_spn_age_2)).setSelection(0);
        ((android.widget.Spinner) waitList.findViewById(R.id.wait_list_step_2_spn_gender_2)).setSelection(0);
        // The day labels and the age label are read from the widgets, so the checks below compare
        // against whatever text the layout shows.
        String mon = ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_mon_1)).getText().toString();
        String wed = ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_wed_1)).getText().toString();
        String fri = ((android.widget.CheckBox) waitList.findViewById(R.id.wait_list_step_2_cb_day_fri_2)).getText().toString();
        String twoYears = age1.getSelectedItem().toString();
        waitList.findViewById(R.id.wait_list_step_2_btn_next).performClick();
        settle(waitList);
        ((android.widget.EditText) waitList.findViewById(R.id.wait_list_step_3_edt_comment)).setText("Twins start in March");
        waitList.findViewById(R.id.wait_list_step_3_btn_next).performClick();
        waitFor(waitList::isFinishing);
        assertEquals(waitList.getString(R.string.msg_wait_list_added), ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject entry = Screens.stored("waitlist").stream()
                .filter(w -> "hannah.brown@family.example".equals(Screens.field(w, "email"))).findFirst().get();
        assertEquals("Hannah", Screens.field(entry, "parentfirstname"));
        // Days ticked for one child are joined with ", " in the order Monday, Wednesday.
        assertEquals(mon + ", " + wed, Screens.field(entry, "child1days"));
        assertEquals(twoYears, Screens.field(entry, "child1age"));
        // Gender position 1 must be stored as "Male" and position 0 as "Female". Age position 0
        // must be stored as "Under 1 year".
        assertEquals("Male", Screens.field(entry, "child1gender"));
        assertEquals(fri, Screens.field(entry, "child2days"));
        assertEquals("Under 1 year", Screens.field(entry, "child2age"));
        assertEquals("Female", Screens.field(entry, "child2gender"));
        assertEquals("Twins start in March", Screens.field(entry, "additionalinformation"));
    }

    /** The answer to an access request tells of the e-mail sent, not of a password reset. */
    @Test
    public void requestAccessAnswerTellsOfTheEmail() throws Exception {
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.login_btn_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(auth, R.id.request_access_edt_email, "grace.lee@family.example");
        auth.findViewById(R.id.request_access_btn_submit).performClick();
        // Waits for any toast, then requires this exact English text, not the reset-email message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("We have sent you an email. Please check your inbox.", ShadowToast.getTextOfLatestToast());
    }
}
