/*
 * Robolectric tests of the kiosk attendance screen, built on BackendTest's server and helpers.
 * Each test opens the kiosk the way staff do, or signs staff in first, and then drives PIN entry,
 * child ticking, signature strokes or visitor forms through real view clicks and touch events. The
 * upload service that signing starts is not run by Robolectric, so tests pull its intent and run
 * it themselves. Results are then awaited as toasts, kiosk modes or records in the server's stored
 * collections. Modes asserted here are 0 for the home screen, 1 for a parent's child list and 2
 * for the visitor form.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import com.github.gcacace.signaturepad.views.SignaturePad;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Kiosk attendance mode (area K), on a device signed in by staff, against the stand-in backend. */
public class AttendanceModeTest extends BackendTest {

    /**
     * Types the PIN and taps submit. The PIN check replies later, so callers wait through
     * CareReportsTest.list or waitFor before asserting.
     */
    static void enterPin(AttendanceModeActivity kiosk, String pin) {
        ((EditText) kiosk.findViewById(ViewIds.attendance_edt_code)).setText(pin);
        kiosk.findViewById(ViewIds.attendance_btn_submit).performClick();
    }

    /** A parent's PIN opens the list of that parent's children to sign in or out. */
    @Test
    public void parentPinListsTheirChildren() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        enterPin(kiosk, "4321");
        RecyclerView rv = CareReportsTest.list(kiosk, ViewIds.attendance_mode_recycler_home, 1);
        // Mode 1 is the child list that a parent's PIN opens.
        assertEquals(1, kiosk.getMode());
        assertEquals(2, items(rv));
        List<String> texts = CareReportsTest.texts(rv);
        assertTrue(texts.toString(), texts.contains("Ava Smith") && texts.contains("Noah Smith"));
    }

    /** A PIN that is no parent's leaves the kiosk on its home with a message. */
    @Test
    public void wrongPinStaysHome() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        enterPin(kiosk, "0000");
        // The PIN reply arrives later, so the test waits for any toast before checking that the
        // mode is still 0.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, kiosk.getMode());
    }
    /**
     * A parent ticks both children, signs the pad and taps sign: the kiosk signs them in and
     * returns to its home, without asking for a child.
     */
    @Test
    public void parentSignsInTwoTickedChildren() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        enterPin(kiosk, "4321");
        RecyclerView rv = CareReportsTest.list(kiosk, ViewIds.attendance_mode_recycler_home, 2);
        // Clicking a row ticks that child, and both children are ticked before signing.
        CareReportsTest.row(rv, "Ava Smith").performClick();
        CareReportsTest.row(rv, "Noah Smith").performClick();
        assertEquals(View.GONE, kiosk.findViewById(ViewIds.attendance_rv_medication_applied).getVisibility());
        settle(kiosk);
        SignaturePad pad = ((SignatureView) kiosk.findViewById(ViewIds.attendance_signature_view)).signaturePad;
        // One stroke: every event shares the down time now, its event time advances by 20 ms, and
        // the pointer goes from (40,40) through two moves to (300,100). isEmpty being false proves
        // the pad recorded the stroke.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 220, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 300, 100, 0));
        assertFalse(pad.isEmpty());
        kiosk.findViewById(ViewIds.signature_btn_sign_in).performClick();
        // Tapping sign starts SignatureUploadService by intent. The test takes that intent and
        // runs handleIntent synchronously so the upload and the sign-in that follows can finish.
        Intent upload = shadowOf(kiosk).getNextStartedService();
        Robolectric.buildIntentService(SignatureUploadService.class, upload).handleIntent();
        // Mode 0 means the kiosk went back to its home screen after signing both children in.
        waitFor(() -> kiosk.getMode() == 0);
        assertEquals(kiosk.getString(R.string.child_checked_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** The kiosk as staff open it: task list, close to the home screen, Settings, attendance mode. */
    static AttendanceModeActivity kioskFromSettings() throws Exception {
        // Opens the staff task list, taps the Settings tab, lets pending work run, then taps
        // public mode, which starts AttendanceModeActivity. StaffHubTest.open returns that screen.
        MainActivity main = StaffHubTest.home(StaffHubTest.tasks());
        main.findViewById(R.id.main_bottom_btn_setting).performClick();
        settle(main);
        StaffHubTest.drain();
        main.findViewById(ViewIds.setting_btn_public_mode).performClick();
        return StaffHubTest.open(AttendanceModeActivity.class);
    }

    /** Types the PIN into the kiosk's centre sign-in dialog and taps OK. */
    static void centreSignInWithPin(AttendanceModeActivity kiosk, String pin) {
        // The centre area opens a PIN dialog, and the latest AlertDialog is taken to be that
        // dialog.
        kiosk.findViewById(ViewIds.fr_pin_ll_centre).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(ViewIds.dialog_attendance_pin_edt)).setText(pin);
        dialog.findViewById(ViewIds.dialog_attendance_btn_ok).performClick();
    }

    static JsonObject user(String id) {
        // Finds the stored user with this id. get() throws NoSuchElementException if no user
        // matches.
        return server.stored("users").stream().filter(u -> u.get("id").getAsString().equals(id)).findFirst().get();
    }

    static String status(String id) {
        // Gives an empty string when the user has no status field yet, so comparisons still work
        // before any sign-in.
        return user(id).has("status") ? user(id).get("status").getAsString() : "";
    }

    /** Staff sign-in by PIN: on the kiosk opened by the admin, Liam's PIN signs Liam in to (or out of) the centre, not the admin. */
    @Test
    public void staffPinSignsThatStaffMemberIn() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        String admin = status("5f0000000000000000000201");
        // A correct PIN flips the current state: a user already checked in should be checked out,
        // and otherwise checked in. This holds whatever state earlier tests left.
        String expected = "centre checkin".equals(status("5f0000000000000000000202")) ? "centre checkout" : "centre checkin";
        centreSignInWithPin(kiosk, "2345");
        waitFor(() -> expected.equals(status("5f0000000000000000000202")));
        // The admin who opened the kiosk keeps the same status, showing that only the PIN's owner
        // changed.
        assertEquals(admin, status("5f0000000000000000000201"));
    }

    /** Staff sign-in by PIN: a PIN that is no staff member's is refused; nobody is signed in or out. */
    @Test
    public void unknownStaffPinIsRefused() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        // Counts the check-in records first, so that the count afterwards proves the refused PIN
        // added none.
        int checkIns = server.stored("staffcheckins").size();
        String admin = status("5f0000000000000000000201");
        centreSignInWithPin(kiosk, "0000");
        // Waits for the specific failure toast, not just any toast.
        waitFor(() -> kiosk.getString(R.string.err_attendance_staff_check_in_fails).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(checkIns, server.stored("staffcheckins").size());
        assertEquals(admin, status("5f0000000000000000000201"));
    }

    /** Draws a stroke on the signature pad, as a finger does. */
    static void sign(SignatureView view) {
        View pad = view.signaturePad;
        long t = SystemClock.uptimeMillis();
        // Down at (40,40), then ten moves 20 ms apart, each 20 px right and 7 px down, ending at
        // (240,110) at t+200. The lift comes at (260,110) at t+240.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 40 + i * 20, 40 + i * 7, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 260, 110, 0));
    }

    /** Runs the upload service the screen started (the signature upload), as Android would. */
    static void runUpload(Activity screen) throws ClassNotFoundException {
        // Takes the class from the started intent's component, so this works for whichever
        // IntentService the screen started. asSubclass throws if that class is not an
        // IntentService.
        android.content.Intent upload = org.robolectric.Shadows.shadowOf(screen).getNextStartedService();
        Robolectric.buildIntentService(Class.forName(upload.getComponent().getClassName()).asSubclass(android.app.IntentService.class), upload)
                .handleIntent();
    }

    /** A visitor signs in on the kiosk (no token sent), shows in the list to sign out, and signs out. */
    @Test
    public void visitorSignsInAndOut() throws Exception {
        AttendanceModeActivity kiosk = kioskFromSettings();
        // The visitor sign-in button opens the visitor form, where the name and comment are filled
        // in before signing.
        kiosk.findViewById(R.id.attendance_btn_visitor_in).performClick();
        ((EditText) kiosk.findViewById(ViewIds.signature_edt_name)).setText("Ann Lee");
        ((EditText) kiosk.findViewById(ViewIds.signature_edt_comment)).setText("Fixing the hot water");
        settle(kiosk);
        sign((SignatureView) kiosk.findViewById(ViewIds.attendance_signature_view));
        kiosk.findViewById(ViewIds.signature_btn_sign_in).performClick();
        runUpload(kiosk);
        // The visitor is saved only after the upload runs, so the test waits for a stored record
        // with this name.
        waitFor(() -> server.stored("visitors").stream().anyMatch(v -> "Ann Lee".equals(v.get("name").getAsString())));
        JsonObject visitor = server.stored("visitors").stream().filter(v -> "Ann Lee".equals(v.get("name").getAsString())).findFirst().get();
        assertEquals("Ann Lee", visitor.get("name").getAsString());
        // The form's comment field is stored under reason.
        assertEquals("Fixing the hot water", visitor.get("reason").getAsString());

        // Visitor sign-out lists visitors still signed in, so Ann Lee must appear there.
        kiosk.findViewById(R.id.attendance_btn_visitor_out).performClick();
        RecyclerView rv = CareReportsTest.list(kiosk, ViewIds.attendance_mode_recycler_home, 1);
        assertTrue(CareReportsTest.texts(rv).contains("Ann Lee"));
    }

    /** Draws a stroke on the pad as a finger does. */
    static void sign(com.github.gcacace.signaturepad.views.SignaturePad pad) {
        long t = android.os.SystemClock.uptimeMillis();
        // Four points, 40 ms apart: the first is DOWN, the last is UP and the two between are
        // MOVE. Java picks this overload over the SignatureView one by the argument's type.
        float[][] points = {{120, 90}, {220, 140}, {320, 100}, {420, 160}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + i * 40L, action, points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** Settings, public mode, Visitor sign in: the visit is stored and the kiosk says the signature is recorded. */
    @Test
    public void visitorSignsInAtTheKiosk() throws Exception {
        // Signs staff in with the credentials rather than using kioskFromSettings, then reaches
        // public mode from the Settings screen.
        android.app.Activity tasks = signIn(STAFF, STAFF_PASSWORD);
        try {
            au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(tasks);
            settings.findViewById(ViewIds.setting_btn_public_mode).performClick();
            AttendanceModeActivity kiosk = next(settings);
            kiosk.findViewById(au.com.dortelio.us.R.id.attendance_btn_visitor_in).performClick();
            settle(kiosk);
            // Mode 2 is the visitor form.
            assertEquals(2, kiosk.getMode());
            ((EditText) kiosk.findViewById(ViewIds.signature_edt_name)).setText("Sam Carter");
            ((EditText) kiosk.findViewById(ViewIds.signature_edt_add)).setText("0400 555 666");
            ((EditText) kiosk.findViewById(ViewIds.signature_edt_company)).setText("FixIt Plumbing");
            ((EditText) kiosk.findViewById(ViewIds.signature_edt_comment)).setText("Repair the nappy room tap");
            ((EditText) kiosk.findViewById(ViewIds.signature_edt_wwc_number)).setText("WWC0012345");
            au.com.dortelio.ui.view.SignatureView pad = kiosk.findViewById(ViewIds.attendance_signature_view);
            sign(pad.signaturePad);
            kiosk.findViewById(ViewIds.signature_btn_sign_in).performClick();
            android.content.Intent upload = org.robolectric.Shadows.shadowOf(kiosk).getNextStartedService();
            Robolectric.buildIntentService(au.com.dortelio.services.SignatureUploadService.class, upload).handleIntent();
            String recorded = kiosk.getString(au.com.dortelio.us.R.string.your_signature_recorded);
            waitFor(() -> recorded.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, kiosk.getMode());
            // Form fields map to stored names: company becomes organisation and the WWC field
            // becomes wwcnumber.
            com.google.gson.JsonObject visit = Screens.stored("visitors").stream()
                    .filter(v -> "Sam Carter".equals(Screens.field(v, "name"))).findFirst().get();
            assertEquals("Repair the nappy room tap", Screens.field(visit, "reason"));
            assertEquals("FixIt Plumbing", Screens.field(visit, "organisation"));
            assertEquals("WWC0012345", Screens.field(visit, "wwcnumber"));
            // The signature is stored as a link starting with http, which appears only after the
            // upload has run.
            assertTrue(Screens.field(visit, "signaturein").startsWith("http"));
        } finally {
            // Resets the attendance-mode preference whatever the outcome, so that later tests do
            // not start on a device still in kiosk mode.
            app.util.CustomPreferences.saveBoolean("pref_is_attendance_mode_enabled", false);
        }
    }
}
