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
}
