package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CustomPreferences;

import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.report.listing.ReportListingActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.us.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in and the app's routing after it, from the launcher through the sign-in screen. */
public class SignInTest extends BackendTest {

    @Test
    public void launcherWithNoStoredUserOpensSignIn() {
        AuthActivity auth = openSignIn();
        assertNotNull(auth.findViewById(R.id.login_btn_go));
        assertNotNull(auth.findViewById(R.id.login_edt_username));
    }

    @Test
    public void parentSignsInAndReachesMain() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        assertEquals(MainActivity.class, main.getClass());
        // A good sign-in stores the user type as "parent" and a non-empty token; the token's value
        // itself is not checked.
        assertEquals("parent", CustomPreferences.getString("pref_user_type", ""));
        assertEquals(false, CustomPreferences.getString("pref_user_tkn", "").isEmpty());
    }

    /** A staff member on a phone is routed to the task list, which loads the centre and lists the tasks. */
    @Test
    public void staffSignsInAndReachesTheTaskList() throws Exception {
        Activity tasks = signIn(STAFF, STAFF_PASSWORD);
        assertEquals(ReportListingActivity.class, tasks.getClass());
        // Routing staff to the task list leaves a centre id stored; its rows come from the backend
        // later, so their count is waited on, and no alert dialog may have appeared along the way.
        assertEquals(false, CustomPreferences.getString("pref_centre_id", "").isEmpty());
        waitFor(() -> items(tasks.findViewById(R.id.report_listing_recycler_view)) > 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A restart with a stored session goes through the configuration to the home screen. */
    @Test
    public void restartWithStoredSessionReachesHome() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time run the work the splash screen posted, so that next()
        // finds the screen it went on to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class, next(splash).getClass());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wrongPasswordKeepsSignInWithTheMessage() throws Exception {
        AuthActivity auth = openSignIn();
        typeSignIn(auth, PARENT, "wrong");
        // The refusal comes back later, so a dialog is awaited first; its text must be the sign-in
        // failure string, no screen may start and the token stays empty.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(auth.getString(R.string.err_login_fails), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertEquals("", CustomPreferences.getString("pref_user_tkn", ""));
    }

    @Test
    public void emptyPasswordIsNotSent() {
        AuthActivity auth = openSignIn();
        typeSignIn(auth, PARENT, "");
        // With an empty password one idle of the main looper runs whatever the tap posted, and
        // neither a dialog nor a started screen may follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }
}
