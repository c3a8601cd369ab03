package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.helpfulwebsite.HelpfulWebsiteActivity;
import au.com.dortelio.ui.newsletter.NewsletterActivity;
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.us.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.ids.ViewIds;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.notattending.NotAttendingActivity;
import au.com.dortelio.ui.reenrolments.ReEnrolmentActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.robolectric.shadows.ShadowAlertDialog;

/** Parent family tools (jobs F), through the app's own screens against the stand-in backend. */
public class FamilyToolsTest extends BackendTest {

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** F15: the helpful websites of the centre are listed. */
    @Test
    public void helpfulWebsitesAreListed() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        HelpfulWebsiteActivity screen = Robolectric.buildActivity(HelpfulWebsiteActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.website_recycler_view);
        waitFor(() -> count(list) == 1);
    }

    /** F17: the centre's contact details are shown. */
    @Test
    public void centreContactDetailsAreShown() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, new Intent()).setup().get();
        TextView centre = screen.findViewById(R.id.contact_tv_centre);
        waitFor(() -> centre.getText().length() > 0);
        assertEquals("Sunny Days Early Learning", centre.getText().toString());
        assertEquals("07 3000 0000", ((TextView) screen.findViewById(R.id.contact_tv_phone)).getText().toString());
    }

    /** F10: the latest curriculum programs are listed and a tap opens the program detail. */
    @Test
    public void curriculumProgramsListedAndOpen() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CurriculumActivity screen = Robolectric.buildActivity(CurriculumActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.curriculum_program_rv);
        waitFor(() -> count(list) == 1);
        screen.onItemClick(screen.adapter.items.get(0), list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0000000000000000000c01", next.getStringExtra("intent_program_detail"));
    }

    /** F6: a parent invites a family member; the backend answers invite_sent and the form closes. */
    @Test
    public void inviteFamilyMemberSendsAndCloses() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        InviteMembersActivity screen = Robolectric.buildActivity(InviteMembersActivity.class, new Intent()).setup().get();
        ((TextView) screen.findViewById(R.id.invite_members_edt_first_name)).setText("Grace");
        ((TextView) screen.findViewById(R.id.invite_members_edt_surname)).setText("Smith");
        ((TextView) screen.findViewById(R.id.invite_members_edt_email)).setText("grace@family.example");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(screen::isFinishing);
    }

    /** F7: a parent changes their suburb; reopening the screen shows the stored value. */
    @Test
    public void parentDetailsUpdateIsStored() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ParentDetailsActivity screen = Robolectric.buildActivity(ParentDetailsActivity.class, new Intent()).setup().get();
        TextView email = screen.findViewById(R.id.parent_details_edt_email);
        waitFor(() -> PARENT.equals(email.getText().toString()));
        ((TextView) screen.findViewById(R.id.parent_details_edt_suburb)).setText("Ashgrove");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        ParentDetailsActivity[] again = new ParentDetailsActivity[1];
        waitFor(() -> {
            again[0] = Robolectric.buildActivity(ParentDetailsActivity.class, new Intent()).setup().get();
            TextView suburb = again[0].findViewById(R.id.parent_details_edt_suburb);
            for (int i = 0; i < 20 && suburb.getText().length() == 0; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return "Ashgrove".equals(suburb.getText().toString());
        });
    }

    /** F16: useful documents are listed in one expanded section (header + one document). */
    @Test
    public void usefulDocumentsListed() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.document_recycler_view);
        waitFor(() -> count(list) == 2);
    }

    /** F4: a parent sends the morning handover for their child; the form closes on "recorded". */
    @Test
    public void morningHandoverIsSent() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        HandOverActivity screen = Robolectric.buildActivity(HandOverActivity.class, new Intent()).setup().get();
        Spinner child = screen.findViewById(R.id.report_list_spn_room);
        waitFor(() -> child.getAdapter() != null);
        ((TextView) screen.findViewById(R.id.handover_edt_comment)).setText("Slept well");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(screen::isFinishing);
    }

    /** F11: a program opened from the curriculum list shows its room and week. */
    @Test
    public void programDetailShowsProgram() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        Intent intent = new Intent();
        intent.putExtra("intent_program_detail", "5f0000000000000000000c01");
        ProgramDetailActivity screen = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        TextView room = screen.findViewById(R.id.program_detail_tv_room);
        waitFor(() -> room.getText().toString().contains("Koalas"));
        assertTrue(((TextView) screen.findViewById(R.id.program_detail_tv_week_commencing)).getText().toString().contains("2024-03-04"));
    }

    /** F13: the newsletters screen loads the centre's newsletter list (none seeded). */
    @Test
    public void newslettersLoad() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        NewsletterActivity screen = Robolectric.buildActivity(NewsletterActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.newsletter_recycler_view);
        waitFor(() -> count(list) == 0);
    }

    /** F2: my casual bookings and waitlist load merged into one list (none seeded: empty). */
    @Test
    public void casualBookingsAndWaitlistLoad() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CasualDetailActivity screen = Robolectric.buildActivity(CasualDetailActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.casual_detail_recycler_view);
        waitFor(() -> count(list) == 0);
    }

    /** F3: a parent reports Noah not attending on two dates, with a comment and a signature. */
    @Test
    public void notAttendingIsStoredForEachDate() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        NotAttendingActivity screen = Robolectric.buildActivity(NotAttendingActivity.class, new Intent()).setup().get();
        Spinner children = screen.findViewById(R.id.not_attendance_spn_child);
        waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2);
        int noah = 0;
        while (!"5f0000000000000000000402".equals(((app.availability.ChildSpinnerAdapter) children.getAdapter()).getUsers().get(noah).getId())) {
            noah++;
        }
        children.setSelection(noah);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.not_attendance_ll_date).performClick();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        MaterialCalendarView calendar = dates.findViewById(R.id.calendarView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        String first = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        calendar.setDateSelected(CalendarDay.from(day.getTime()), true);
        day.add(Calendar.DAY_OF_MONTH, 1);
        String second = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        calendar.setDateSelected(CalendarDay.from(day.getTime()), true);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.not_attendance_edt_comment)).setText("Visiting grandparents");
        sign(screen.findViewById(R.id.not_attendance_signature_view));
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        runStartedServices(screen);
        String done = screen.getString(R.string.msg_not_attendance_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        for (String date : new String[]{first, second}) {
            JsonObject entry = null;
            for (JsonObject a : stored("attendances")) {
                if ("5f0000000000000000000402".equals(a.get("childid").getAsString()) && date.equals(a.get("attendancedate").getAsString())) {
                    entry = a;
                }
            }
            assertNotNull(date, entry);
            assertEquals(false, entry.get("attending").getAsBoolean());
            assertEquals("Visiting grandparents", entry.get("comments").getAsString());
            assertTrue(entry.get("signaturein").getAsString().contains("storage"));
        }
    }

    /** F5: re-enrolling Ava, requiring care on Monday and Wednesday, stores those days. */
    @Test
    public void reEnrolmentStoresTheTickedDays() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ReEnrolmentActivity screen = Robolectric.buildActivity(ReEnrolmentActivity.class, new Intent()).setup().get();
        LinearLayout sessions = screen.findViewById(ViewIds.re_enrolment_ll_session);
        waitFor(() -> sessions.getChildCount() == 1);
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_first_name)).setText("Ava");
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_sur_name)).setText("Smith");
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_dob)).setText("2021-03-14");
        screen.findViewById(ViewIds.re_enrolment_cb_require).performClick();
        sessions.getChildAt(0).findViewById(ViewIds.re_enrolment_cb_mon).performClick();
        sessions.getChildAt(0).findViewById(ViewIds.re_enrolment_cb_wed).performClick();
        screen.findViewById(ViewIds.re_enrolment_btn_submit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject stored = stored("reenrolments").get(0);
        assertEquals("Ava", stored.get("childfirstname").getAsString());
        assertEquals("06:30 - 18:00", stored.get("monday").getAsString());
        assertEquals("", stored.get("tuesday").getAsString());
        assertEquals("06:30 - 18:00", stored.get("wednesday").getAsString());
        assertEquals("", stored.get("friday").getAsString());
    }

    /** F7: saving the parent's details says the details were updated, not an employee's. */
    @Test
    public void parentDetailsSaveSaysDetailsUpdated() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ParentDetailsActivity screen = Robolectric.buildActivity(ParentDetailsActivity.class, new Intent()).setup().get();
        TextView email = screen.findViewById(R.id.parent_details_edt_email);
        waitFor(() -> PARENT.equals(email.getText().toString()));
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your details have been updated.", ShadowToast.getTextOfLatestToast());
    }
}
