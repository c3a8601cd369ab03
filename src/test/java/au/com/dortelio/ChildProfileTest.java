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
    static final String NOAH = "5f0000000000000000000402";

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

    /** E10: a vaccination time and two camera images for Ava are stored as Ava's record. */
    @Test
    public void immunisationRecordIsStoredForTheChild() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        au.com.dortelio.ui.immunisationrecord.ImmunisationRecordActivity screen = Robolectric.buildActivity(
                au.com.dortelio.ui.immunisationrecord.ImmunisationRecordActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        java.util.ArrayList<au.com.dortelio.entity.MediaEntity> photos = new java.util.ArrayList<>();
        for (int color : new int[]{android.graphics.Color.RED, android.graphics.Color.BLUE}) {
            java.io.File file = java.io.File.createTempFile("camera", ".png");
            java.nio.file.Files.write(file.toPath(), UploadServicesTest.png(color));
            au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
            photo.setMediaType("image");
            photo.setData(file.getPath());
            photo.setThumbnail(file.getPath());
            photos.add(photo);
        }
        RecyclerView media = CareReportsTest.list(screen, R.id.immunisation_recycler_view, 1);
        media.getChildAt(0).findViewById(R.id.item_edit_media_btn_add).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.camera.CameraActivity.class.getName(), camera.getComponent().getClassName());
        // as the camera screen hands its pictures back
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", photos));
        clicksEnabled();
        ((android.widget.Spinner) screen.findViewById(R.id.immunisation_spn_time)).setSelection(3);
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        runStartedServices(screen);
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.msg_immunisation_added), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject record = stored("immunisations").get(0);
        assertEquals(AVA, record.get("childid").getAsString());
        assertEquals("4 months", record.get("vaccinationtype").getAsString());
        assertEquals(2, record.get("mediaurl").getAsString().split(",").length);
    }

    /** E11: a parent ticks, signs and submits a past day of Ava's attendance; the signature is stored. */
    @Test
    public void pastAttendanceSignatureIsStored() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        com.google.gson.JsonObject day = new com.google.gson.JsonObject();
        day.addProperty("ChildId", AVA);
        day.addProperty("RoomId", "5f0000000000000000000102");
        day.addProperty("AttendanceDate", "2025-03-03");
        CareReportsTest.post("attendances/signin", "attendance", day);
        UpcomingDaysActivity screen = Robolectric.buildActivity(UpcomingDaysActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        android.widget.Spinner filter = screen.findViewById(R.id.upcoming_days_spn_filter);
        filter.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = CareReportsTest.list(screen, R.id.upcoming_days_recycler_view, 1);
        list.getChildAt(0).findViewById(R.id.item_upcoming_view_front).performClick();
        list = CareReportsTest.list(screen, R.id.upcoming_days_recycler_view, 1);
        ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.item_upcoming_days_cb_agreement)).setChecked(true);
        sign(list.getChildAt(0).findViewById(R.id.item_upcoming_days_sv));
        list.getChildAt(0).findViewById(R.id.item_upcoming_days_btn_submit).performClick();
        runStartedServices(screen);
        String recorded = screen.getString(R.string.your_signature_recorded);
        waitFor(() -> recorded.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject signed = null;
        for (com.google.gson.JsonObject a : stored("attendances")) {
            if (AVA.equals(a.get("childid").getAsString()) && a.get("attendancedate").getAsString().startsWith("2025-03-03")) {
                signed = a;
            }
        }
        assertTrue(signed.get("signaturein").getAsString().contains("storage"));
    }

    /** E9: of Noah's two documents, the PDF opens in the viewer and the picture in the preview. */
    @Test
    public void childDocumentsOpenOnTap() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        storeAdd("childdocuments", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + NOAH
                + "\",\"title\":\"Enrolment form\",\"mediaurl\":\"https://sunnydays.example/docs/noah-enrolment.pdf\"}");
        storeAdd("childdocuments", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + NOAH
                + "\",\"title\":\"Immunisation statement\",\"mediaurl\":\"https://sunnydays.example/docs/noah-statement.png\"}");
        ChildDocumentActivity screen = Robolectric.buildActivity(ChildDocumentActivity.class, forChild(NOAH, "Noah Smith")).setup().get();
        RecyclerView list = CareReportsTest.list(screen, R.id.child_document_recycler_view, 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_child_document).performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_child_document).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.preview.PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://sunnydays.example/docs/noah-statement.png", preview.getStringExtra("intent_preview_media"));
    }
}
