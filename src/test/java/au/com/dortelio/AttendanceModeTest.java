package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Kiosk attendance mode (jobs.md area K), on a device signed in by staff, against the stand-in backend. */
public class AttendanceModeTest extends BackendTest {

    static AttendanceModeActivity openKiosk() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        return Robolectric.buildActivity(AttendanceModeActivity.class).setup().get();
    }

    static void enterPin(AttendanceModeActivity kiosk, String pin) {
        ((EditText) kiosk.findViewById(ViewIds.attendance_edt_code)).setText(pin);
        kiosk.findViewById(ViewIds.attendance_btn_submit).performClick();
    }

    /** K1: a parent's PIN opens the list of that parent's children to sign in or out. */
    @Test
    public void parentPinListsTheirChildren() throws Exception {
        AttendanceModeActivity kiosk = openKiosk();
        enterPin(kiosk, "4321");
        RecyclerView rv = CareReportsTest.list(kiosk, ViewIds.attendance_mode_recycler_home, 1);
        assertEquals(1, kiosk.getMode());
        assertEquals(2, rv.getAdapter().getItemCount());
        List<String> texts = CareReportsTest.texts(rv);
        assertTrue(texts.toString(), texts.contains("Ava Smith") && texts.contains("Noah Smith"));
    }

    /** K1 rule: a PIN that is no parent's leaves the kiosk on its home with a message. */
    @Test
    public void wrongPinStaysHome() throws Exception {
        AttendanceModeActivity kiosk = openKiosk();
        enterPin(kiosk, "0000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, kiosk.getMode());
    }

    /** Draws a stroke on the pad as a finger does. */
    static void sign(com.github.gcacace.signaturepad.views.SignaturePad pad) {
        long t = android.os.SystemClock.uptimeMillis();
        float[][] points = {{120, 90}, {220, 140}, {320, 100}, {420, 160}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + i * 40L, action, points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** K1: Settings, public mode, Visitor sign in: the visit is stored and the kiosk says the signature is recorded. */
    @Test
    public void visitorSignsInAtTheKiosk() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        try {
            au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings();
            settings.findViewById(ViewIds.setting_btn_public_mode).performClick();
            AttendanceModeActivity kiosk = next(settings);
            kiosk.findViewById(au.com.dortelio.us.R.id.attendance_btn_visitor_in).performClick();
            settle(kiosk);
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
            com.google.gson.JsonObject visit = Screens.stored("visitors").stream()
                    .filter(v -> "Sam Carter".equals(Screens.field(v, "name"))).findFirst().get();
            assertEquals("Repair the nappy room tap", Screens.field(visit, "reason"));
            assertEquals("FixIt Plumbing", Screens.field(visit, "organisation"));
            assertEquals("WWC0012345", Screens.field(visit, "wwcnumber"));
            assertTrue(Screens.field(visit, "signaturein").startsWith("http"));
        } finally {
            app.util.CustomPreferences.saveBoolean("pref_is_attendance_mode_enabled", false);
        }
    }
}
