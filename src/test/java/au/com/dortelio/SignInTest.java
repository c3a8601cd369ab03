package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import app.base.callback.BaseCallback;
import app.util.CustomPreferences;
import app.util2.AppUtils;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

/** Sign-in, through the app's own screens and login call, against the stand-in backend. */
public class SignInTest extends BackendTest {

    static AuthActivity openSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    static void signIn(AuthActivity auth, String email, String password) {
        ((DrawableEditText) auth.findViewById(R.id.login_edt_username)).getInputView().setText(email);
        ((DrawableEditText) auth.findViewById(R.id.login_edt_password)).getInputView().setText(password);
        auth.findViewById(R.id.login_btn_go).performClick();
    }

    @Test
    public void launcherWithNoStoredUserOpensSignIn() {
        AuthActivity auth = openSignIn();
        assertNotNull(auth.findViewById(R.id.login_btn_go));
        assertNotNull(auth.findViewById(R.id.login_edt_username));
    }

    @Test
    public void parentSignsInAndReachesMain() throws Exception {
        AuthActivity auth = openSignIn();
        signIn(auth, PARENT, PARENT_PASSWORD);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(auth).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("parent", CustomPreferences.getString("pref_user_type", ""));
        assertEquals(false, CustomPreferences.getString("pref_user_tkn", "").isEmpty());
    }

    @Test
    public void wrongPasswordKeepsSignInWithTheMessage() throws Exception {
        AuthActivity auth = openSignIn();
        signIn(auth, PARENT, "wrong");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(auth.getString(R.string.err_login_fails), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertEquals("", CustomPreferences.getString("pref_user_tkn", ""));
    }

    @Test
    public void emptyPasswordIsNotSent() {
        AuthActivity auth = openSignIn();
        signIn(auth, PARENT, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void loginCallAnswersByPassword() throws Exception {
        UserEntity[] answers = new UserEntity[2];
        AppUtils.loginWithEmail(PARENT, PARENT_PASSWORD, new BaseCallback<UserEntity>() {
            @Override
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                answers[0] = response.body();
            }
        });
        AppUtils.loginWithEmail(PARENT, "wrong", new BaseCallback<UserEntity>() {
            @Override
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                answers[1] = response.body();
            }
        });
        waitFor(() -> answers[0] != null && answers[1] != null);
        assertEquals("logged_in", answers[0].result);
        assertNotNull(answers[0].getToken());
        assertEquals(false, "logged_in".equals(answers[1].result));
    }
}
