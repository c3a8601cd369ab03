package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Kiosk attendance mode (area K), on a device signed in by staff, against the stand-in backend. */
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
        assertEquals(2, items(rv));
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
    /**
     * K1: a parent ticks both children, signs the pad and taps sign: the kiosk signs them in and
     * returns to its home, without asking for a child.
     */
    @Test
    public void parentSignsInTwoTickedChildren() throws Exception {
        AttendanceModeActivity kiosk = openKiosk();
        enterPin(kiosk, "4321");
        RecyclerView rv = CareReportsTest.list(kiosk, ViewIds.attendance_mode_recycler_home, 2);
        CareReportsTest.row(rv, "Ava Smith").performClick();
        CareReportsTest.row(rv, "Noah Smith").performClick();
        assertEquals(View.GONE, kiosk.findViewById(ViewIds.attendance_rv_medication_applied).getVisibility());
        settle(kiosk);
        SignaturePad pad = ((SignatureView) kiosk.findViewById(ViewIds.attendance_signature_view)).signaturePad;
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 220, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 300, 100, 0));
        assertFalse(pad.isEmpty());
        kiosk.findViewById(ViewIds.signature_btn_sign_in).performClick();
        Intent upload = shadowOf(kiosk).getNextStartedService();
        Robolectric.buildIntentService(SignatureUploadService.class, upload).handleIntent();
        waitFor(() -> kiosk.getMode() == 0);
        assertEquals(kiosk.getString(R.string.child_checked_successfully), ShadowToast.getTextOfLatestToast());
    }
}
