package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.childdocument.ChildDocumentActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.garnoto.goals.GarnoToActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;
import au.com.dortelio.us.R;

import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.Robolectric;

/** Child profile jobs (E), through the app's own screens against the stand-in backend. */
public class ChildProfileTest extends BackendTest {

    static final String AVA = "5f0000000000000000000401";

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static Intent forChild(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("intent_injury_child", id);
        intent.putExtra("intent_injury_child_name", name);
        return intent;
    }

    /** E9: a child with no documents shows the empty message naming the child. */
    @Test
    public void childDocumentsEmptyShowsMessage() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ChildDocumentActivity screen = Robolectric.buildActivity(ChildDocumentActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        TextView empty = screen.findViewById(R.id.child_document_tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(empty.getText().toString().contains("Ava Smith"));
    }

    /** E12: the child's goals load into the pager (none seeded: an empty pager). */
    @Test
    public void childGoalsLoadIntoPager() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        GarnoToActivity screen = Robolectric.buildActivity(GarnoToActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        ViewPager pager = screen.findViewById(R.id.child_goal_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
    }

    /** E13: staff private notes of a child are listed; "+" opens the add-note screen for that child. */
    @Test
    public void staffPrivateNotesListAndAdd() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        UserEntity child = new UserEntity();
        child.setId(AVA);
        Intent intent = new Intent();
        intent.putExtra("intent_injury_child", child);
        PrivateNoteActivity screen = Robolectric.buildActivity(PrivateNoteActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.private_note_recycler_view);
        waitFor(() -> count(list) == 0);
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPrivateNoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AVA, ((UserEntity) next.getSerializableExtra("intent_injury_child")).getId());
    }

    /** E8: the child's medication records fill the pager (one seeded for Ava). */
    @Test
    public void medicationRecordsFillPager() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        MedicationDetailActivity screen = Robolectric.buildActivity(MedicationDetailActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        ViewPager pager = screen.findViewById(R.id.medication_detail_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.medication_detail_tv_empty).getVisibility());
    }

    /** E11: the upcoming attendance list of the child loads (none seeded: an empty list with its signature panel). */
    @Test
    public void upcomingAttendanceDaysListed() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        UpcomingDaysActivity screen = Robolectric.buildActivity(UpcomingDaysActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        RecyclerView list = screen.findViewById(R.id.upcoming_days_recycler_view);
        waitFor(() -> count(list) == 0);
    }

    /** E6: a child with no injury reports shows the empty message naming the child. */
    @Test
    public void injuryReportsEmptyShowsMessage() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        InjuryDetailActivity screen = Robolectric.buildActivity(InjuryDetailActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        TextView empty = screen.tvEmpty;
        waitFor(() -> empty.getVisibility() == View.VISIBLE && empty.getText().toString().contains("Ava Smith"));
    }

    /** E1: the child profile opened from the drawer loads the child and shows the name in its bar. */
    @Test
    public void childProfileShowsChild() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        Intent intent = new Intent();
        intent.putExtra("intent_child_details", AVA);
        intent.putExtra("bundle_child_from_left_menu", true);
        ChildDetailActivity screen = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        TextView title = fragment.getView().findViewById(R.id.toolbar_txt_title);
        waitFor(() -> "Ava Smith".equals(title.getText().toString()));
    }

    /** E4: staff sign a child in from the child page "+"; the backend then holds today's attendance. */
    @Test
    public void staffSignInChildFromChildPage() throws Exception {
        String noah = "5f0000000000000000000402";
        signIn(STAFF, STAFF_PASSWORD);
        Intent intent = new Intent();
        intent.putExtra("intent_child_details", noah);
        intent.putExtra("bundle_child_from_left_menu", true);
        ChildDetailActivity screen = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        View[] add = new View[1];
        waitFor(() -> (add[0] = fragment.getView().findViewById(R.id.check_detail_imv_add)) != null
                && add[0].getVisibility() == View.VISIBLE);
        add[0].performClick();
        List<ReportEntity>[] days = new List[1];
        waitFor(() -> {
            try {
                days[0] = new SleepServiceClient().sleepService.getAttendanceHistory(
                        CustomPreferences.getPreferences("pref_centre_id", ""), "upcoming", noah,
                        CustomPreferences.getPreferences("pref_user_id", ""),
                        CustomPreferences.getPreferences("pref_user_tkn", ""), 0, 50).execute().body();
            } catch (java.io.IOException e) {
                return false;
            }
            return days[0] != null && days[0].size() == 1;
        });
    }

    /** E3: staff add a note from the child menu; the child's notes list then holds it. */
    @Test
    public void staffAddNoteFromChildMenu() throws Exception {
        String mia = "5f0000000000000000000403";
        signIn(STAFF, STAFF_PASSWORD);
        Intent intent = new Intent();
        intent.putExtra("intent_child_details", mia);
        intent.putExtra("bundle_child_from_left_menu", true);
        ChildDetailActivity screen = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        TextView title = fragment.getView().findViewById(R.id.toolbar_txt_title);
        waitFor(() -> title.getText().toString().startsWith("Mia"));
        fragment.getView().findViewById(R.id.child_detail_imv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem addNote = null;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(screen.getString(R.string.add_note_parent))) {
                addNote = popup.getMenu().getItem(i);
            }
        }
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(addNote);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.dialog_child_note_edt)).setText("Had a great day");
        dialog.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        UserEntity child = new UserEntity();
        child.setId(mia);
        Intent notes = new Intent();
        notes.putExtra("intent_injury_child", child);
        waitFor(() -> {
            PrivateNoteActivity list = Robolectric.buildActivity(PrivateNoteActivity.class, notes).setup().get();
            RecyclerView rv = list.findViewById(R.id.private_note_recycler_view);
            for (int i = 0; i < 20 && count(rv) < 0; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            return count(rv) == 1;
        });
    }

    /** E5: a draft injury report submitted again with the draft box unticked is no longer a draft. */
    @Test
    public void injuryDraftSubmittedUntickedIsFinal() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        au.com.dortelio.entity.InjuryEntity draft = new au.com.dortelio.entity.InjuryEntity();
        draft.setChild("Ava Smith");
        draft.setChildId(AVA);
        draft.setLocation("Sandpit by the fence");
        draft.setDraft("yes");
        Intent intent = new Intent().putExtra("intent_injury_edit", draft);
        au.com.dortelio.ui.injuryreport.InjuryReportActivity screen =
                Robolectric.buildActivity(au.com.dortelio.ui.injuryreport.InjuryReportActivity.class, intent).setup().get();
        assertEquals(false, ((android.widget.CheckBox) screen.findViewById(R.id.injury_cb_draft)).isChecked());
        // The media upload has finished (no media): the callback fills the report from the form and submits it.
        android.os.Bundle uploaded = new android.os.Bundle();
        uploaded.putBoolean("intent_upload_service_success", true);
        uploaded.putString("intent_upload_service_media_url", "");
        new app.injury.form.InjuryUploadCallback(screen).onResult(201, uploaded);
        com.google.gson.JsonObject[] sent = new com.google.gson.JsonObject[1];
        waitFor(() -> {
            try {
                for (com.google.gson.JsonElement e : CareReportsTest.get("injuries/get/" + CareReportsTest.session() + "/all")) {
                    if (e.getAsJsonObject().toString().contains("Sandpit by the fence")) {
                        sent[0] = e.getAsJsonObject();
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return sent[0] != null;
        });
        assertEquals("no", sent[0].get("draft").getAsString());
    }

    /** E4: tapping add-attendance on a child page whose detail has not arrived does not close the app. */
    @Test
    public void addAttendanceBeforeTheChildDetailIsIgnored() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        Intent intent = new Intent();
        // The backend has no detail for this child, so none arrives.
        intent.putExtra("intent_child_details", "5f00000000000000000004ff");
        intent.putExtra("bundle_child_from_left_menu", true);
        ChildDetailActivity screen = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        View[] add = new View[1];
        waitFor(() -> (add[0] = fragment.getView().findViewById(R.id.check_detail_imv_add)) != null);
        settle(screen);
        add[0].performClick();
        settle(screen);
        assertTrue(!screen.isFinishing());
    }

    /** E1: the weekday "#N" headers of the attendance report count the entries marked attended. */
    @Test
    public void attendanceReportHeadersCountAttendedEntries() throws Exception {
        android.app.Activity screen = signIn(STAFF, STAFF_PASSWORD);
        au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView report = new au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView(screen);
        ReportEntity ava = new ReportEntity("Ava Smith", AVA, true);
        ava.setAttendanceReport(new String[]{"true 8:30", "false", "", "true 9:00", "true 7:45"});
        ReportEntity noah = new ReportEntity("Noah Smith", "5f0000000000000000000402", true);
        noah.setAttendanceReport(new String[]{"false", "false", "true 8:00", "true 9:15", ""});
        report.setDetails(java.util.Arrays.asList(ava, noah));
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_mon_no)).getText().toString());
        assertEquals("#0", ((TextView) report.findViewById(R.id.item_view_attendance_header_tue_no)).getText().toString());
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_wed_no)).getText().toString());
        assertEquals("#2", ((TextView) report.findViewById(R.id.item_view_attendance_header_thu_no)).getText().toString());
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_fri_no)).getText().toString());
    }

    /** E11: a recycled attendance row whose date does not parse does not keep the date of the row before. */
    @Test
    public void attendanceRowWithUnparsableDateDropsTheRecycledDate() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        UpcomingDaysActivity screen = Robolectric.buildActivity(UpcomingDaysActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        ReportEntity wednesday = new ReportEntity("Ava Smith", AVA, true);
        wednesday.setRoom("Koalas");
        wednesday.setAttendanceDate("2026-01-14");
        ReportEntity odd = new ReportEntity("Ava Smith", AVA, true);
        odd.setRoom("Koalas");
        odd.setAttendanceDate("14/01/2026");
        app.attendance.AttendanceAdapter adapter = new app.attendance.AttendanceAdapter(screen,
                screen.getString(R.string.upcoming_attendance), java.util.Arrays.asList(wednesday, odd));
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        app.attendance.AttendanceAdapter.ReportViewHolder holder = (app.attendance.AttendanceAdapter.ReportViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Wednesday, Jan  14, 2026", holder.dateText.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("14/01/2026", holder.dateText.getText().toString());
    }

    /** E8: the parent's acknowledgement line reads a 12-hour time with its AM/PM marker. */
    @Test
    public void medicationParentLineReadsTwelveHourTime() throws Exception {
        String noah = "5f0000000000000000000402";
        signIn(STAFF, STAFF_PASSWORD);
        long signed = new java.util.GregorianCalendar(2026, java.util.Calendar.JANUARY, 14, 14, 5).getTimeInMillis();
        com.google.gson.JsonObject medication = new com.google.gson.JsonObject();
        medication.addProperty("ChildId", noah);
        medication.addProperty("MedicationName", "Paracetamol");
        medication.addProperty("ParentSignature", server.baseUrl() + "storage/o/olivia-sign.png");
        medication.addProperty("Acknowledgement", "Olivia Smith");
        com.google.gson.JsonObject date = new com.google.gson.JsonObject();
        date.addProperty("$date", signed);
        medication.add("AcknowledgementDate", date);
        CareReportsTest.post("medication/add", "medication", medication);
        MedicationDetailActivity screen = Robolectric.buildActivity(MedicationDetailActivity.class, forChild(noah, "Noah Smith")).setup().get();
        TextView[] line = new TextView[1];
        waitFor(() -> {
            settle(screen);
            line[0] = screen.findViewById(R.id.medication_detail_tv_parent_name);
            return line[0] != null && line[0].getVisibility() == View.VISIBLE;
        });
        assertEquals("Olivia Smith 2026/01/14 02:05 PM", line[0].getText().toString());
    }
    /** The first view under the view whose text is the text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** E1: a parent on a phone opens the drawer from the main screen, sees the children's rows and opens one. */
    @Test
    public void parentOpensChildFromPhoneDrawer() throws Exception {
        android.app.Activity main = signIn(PARENT, PARENT_PASSWORD);
        assertEquals(au.com.dortelio.ui.main.MainActivity.class, main.getClass());
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Fragment home = ((au.com.dortelio.ui.main.MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.activity_container);
        home.getView().findViewById(R.id.toolbar_btn_left).performClick();
        RecyclerView menu = main.findViewById(R.id.menu_recycler_view);
        View[] row = new View[1];
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            settle(main);
            // Each frame draws the screen, which moves the drawer on as a device does.
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            return drawer.isDrawerOpen(android.view.Gravity.START) && count(menu) > 0
                    && withText(menu, "Noah Smith") != null && (row[0] = withText(menu, "Ava Smith")) != null;
        });
        // The tap lands on the child's row, as a finger on its name does.
        View item = row[0];
        while (item.getParent() != menu) {
            item = (View) item.getParent();
        }
        item.performClick();
        ChildDetailActivity child = next(main);
        assertEquals(AVA, child.getIntent().getStringExtra("intent_child_details"));
        TextView title = child.findViewById(R.id.child_detail_holder).findViewById(R.id.toolbar_txt_title);
        waitFor(() -> "Ava Smith".equals(title.getText().toString()));
    }
}
