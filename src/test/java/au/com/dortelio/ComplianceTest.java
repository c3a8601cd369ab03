/*
 * Robolectric tests that drive the staff compliance, planning and communication screens of the app
 * against a local HTTP backend held in `server` and check both what the screens show and what the
 * backend stores. Before each test the staff member is signed in and the task list is kept in
 * `tasks`. Most tests seed data first with `post`, which sends a request built from the saved
 * token the way another device would. They then open a screen through the task list (`task`,
 * `add`, `openTask`) or directly (`open`) and poll with `waitFor` until the list, the `get` reply
 * or `server.stored(...)` shows the result. Add screens do their saving in a file upload service,
 * so `runUpload` has to run it by hand before the backend can see the new entry.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CustomPreferences;

import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.checklist.CheckListFragment;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.forms.list.FormListActivity;
import au.com.dortelio.ui.hazardlogs.add.HazardLogAddActivity;
import au.com.dortelio.ui.hazardlogs.details.HazardLogDetailsActivity;
import au.com.dortelio.ui.hazardlogs.list.HazardLogActivity;
import au.com.dortelio.ui.injurylist.IncidentListActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.ui.reflections.staffreflections.StaffReflectionsActivity;
import au.com.dortelio.ui.staffcommunications.diary.StaffDiaryActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddStaffDiaryActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Area I: staff compliance, planning and communication screens against the stand-in backend. */
public class ComplianceTest extends BackendTest {

    /** The task list that staff sign in to. */
    Activity tasks;

    /**
     * Runs before every test, so each test starts signed in as the staff user with `tasks` holding
     * its task list. Tests that later call `signIn`, `StaffHubTest.tasks()` or `openTask(String)`
     * replace that session or list for themselves.
     */
    @Before
    public void signInStaff() throws Exception {
        tasks = signIn(STAFF, STAFF_PASSWORD);
    }

    /** Taps the task of that name on the task list and opens the screen it starts. */
    <T extends Activity> T task(int name) throws InterruptedException {
        // Looks the task row up by the string resource's text on the task list and returns
        // whichever activity it starts. The caller picks `T`, so a wrong screen type only fails at
        // the caller's assignment. The focus change is delivered after the launch because some
        // screens start loading only when they gain focus.
        T screen = StaffHubTest.openTask(tasks, tasks.getString(name));
        screen.onWindowFocusChanged(true);
        return screen;
    }

    /** Taps the list's "+" (its bar's right button) and opens the form it starts. */
    static <T extends Activity> T add(Activity list) throws InterruptedException {
        // The bar's right button is the "+" on list screens and the save button on form screens.
        // `add` relies on the list using it to launch exactly one new activity, which `next` then
        // picks up.
        list.findViewById(R.id.toolbar_btn_right).performClick();
        T form = next(list);
        form.onWindowFocusChanged(true);
        return form;
    }

    /** Sends {"root": {fields..., "Token": token}} to a backend route, as another device would. */
    static String post(String path, String root, String fields) throws Exception {
        // For `post("reflections/add", "reflection", "\"Title\":\"A\"")` with token `t` the body
        // is `{"reflection":{"Title":"A","Token":"t"}}`. The token is read from preferences at
        // call time, so after a `signIn` as someone else the request is made as that user.
        // `fields` must be non-empty JSON members without braces, because a comma is always placed
        // before `Token`.
        String body = "{\"" + root + "\":{" + fields + ",\"Token\":\""
                + CustomPreferences.getString("pref_user_tkn", "") + "\"}}";
        // The response body is returned raw. Callers such as `onlyTheAuthorsCommentRowsUnlock`
        // parse it themselves, for example to read the new message's `id`.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // `getInputStream` throws an `IOException` when the reply has an error status, so a
        // rejected seed fails the test right here and never reaches the screen.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** GETs a backend route with the signed-in centre, user and token in front of the rest. */
    static String get(String route, String rest) throws Exception {
        // For route `staff/messageboard/all` and rest `/10/0/-` this gives
        // `<base>staff/messageboard/all/<centre>/<user>/<token>/10/0/-`. With an empty `rest` the
        // URL ends at the token. The route must not start with a slash, because it is appended
        // straight after `baseUrl()`.
        String url = server.baseUrl() + route + "/" + CustomPreferences.getString("pref_centre_id", "") + "/"
                + CustomPreferences.getString("pref_user_id", "") + "/" + CustomPreferences.getString("pref_user_tkn", "")
                + rest;
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * `setup()` takes the activity through create, start, post-create, resume and visible. The
     * focus change follows so that screens which load on focus behave as they do after a real
     * launch. The extras in the intent are how a test picks a screen's mode without going through
     * the task list.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Opens the screen with no extras, which means the mode it uses when nothing is passed.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    @Test
    public void incidentListShowsReports() throws Exception {
        // The report is seeded before the screen opens, so the first load already includes it. The
        // check is `>= 1` because the centre's existing reports may also be listed.
        post("injuries/add", "injury", "\"Child\":\"Ava Smith\",\"ChildId\":\"5f0000000000000000000401\",\"Status\":\"unsigned\"");
        IncidentListActivity screen = task(R.string.injury_reports);
        waitFor(() -> items(screen.findViewById(R.id.incident_list_rv)) >= 1);
    }

    @Test
    public void hazardLogListsLogs() throws Exception {
        post("centre/hazardlog/add", "hazard", "\"Issue\":\"Loose tile\",\"Comments\":\"Near the sandpit\",\"Solution\":\"Glue it\",\"DueDate\":\"2027-01-10\",\"PriorityLevel\":2,\"Staff\":\"Emma Walsh\",\"MediaUrl\":\"\"");
        HazardLogActivity screen = task(R.string.hazard_maintain);
        waitFor(() -> items(screen.findViewById(R.id.hazard_log_recycler_view)) >= 1);
        // When reached from the task list, the hazard log hides its log-out button. Compare this
        // with `maintenanceHazardLogShowsLogOut`, where an extra makes it visible.
        assertEquals(View.GONE, screen.findViewById(R.id.hazard_log_btn_log_out).getVisibility());
        RecyclerView list = screen.findViewById(R.id.hazard_log_recycler_view);
        // The adapter can report items before the layout has attached any row views, and tapping
        // `getChildAt(0)` needs an attached row.
        waitFor(() -> list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        HazardLogDetailsActivity detail = next(screen);
        // The details screen gets the tapped hazard as the serializable extra `intent_post_media`.
        // Comparing against that extra rather than the seeded text keeps the check valid whichever
        // hazard happens to be first in the list.
        HazardEntity tapped = (HazardEntity) detail.getIntent().getSerializableExtra("intent_post_media");
        assertEquals(tapped.getIssue(), ((TextView) detail.findViewById(R.id.hazard_detail_tv_title)).getText().toString());
    }

    @Test
    public void maintenanceHazardLogShowsLogOut() {
        // This extra alone switches the log into the mode that shows log-out. No sign-in flow is
        // involved because the screen is built directly.
        Intent intent = new Intent().putExtra("intent_check_list_certain_staff", true);
        HazardLogActivity screen = open(HazardLogActivity.class, intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hazard_log_btn_log_out).getVisibility());
    }

    @Test
    public void evacuationListsCentreUsers() throws Exception {
        EvacuationActivity screen = task(R.string.evacuation_checklist);
        // Nothing is seeded here, so the list comes only from the users the backend already holds
        // for the signed-in centre.
        waitFor(() -> items(screen.findViewById(R.id.evacuation_recycler_view)) > 0);
    }

    @Test
    public void dietaryListsChildrenOfRoom() throws Exception {
        DietaryActivity screen = task(R.string.title_allergies);
        // This also depends only on children the backend already holds for the centre.
        waitFor(() -> items(screen.findViewById(R.id.dietary_recycler_view)) > 0);
    }

    @Test
    public void staffReflectionsListed() throws Exception {
        post("reflections/add", "reflection", "\"Title\":\"Outdoor play\",\"Reflection\":\"Went well\"");
        StaffReflectionsActivity screen = task(R.string.staff_reflections);
        waitFor(() -> items(screen.findViewById(R.id.staff_reflections_recycler_view)) >= 1);
    }

    @Test
    public void staffMeetingsListed() throws Exception {
        // No meeting is posted first, so this relies on at least one meeting already being stored
        // for the centre.
        WelreVanActivity screen = task(R.string.staff_meeting_minutes);
        waitFor(() -> items(screen.findViewById(R.id.staff_meeting_recycler_view)) >= 1);
        RecyclerView list = screen.findViewById(R.id.staff_meeting_recycler_view);
        waitFor(() -> list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        WelreVanDetailsActivity detail = next(screen);
        // The meeting reaches the details screen under `intent_program_detail`. The title and
        // agenda shown are checked against that same object.
        MeetingEntity tapped = (MeetingEntity) detail.getIntent().getSerializableExtra("intent_program_detail");
        assertEquals(tapped.getTitle(), ((TextView) detail.findViewById(R.id.meeting_detail_tv_title)).getText().toString());
        assertEquals(tapped.getAgenda(), ((TextView) detail.findViewById(R.id.meeting_detail_tv_agenda)).getText().toString());
    }

    @Test
    public void staffDiaryListsTasks() throws Exception {
        post("staff/diary/add", "staffdiary", "\"Title\":\"Order paint\",\"Type\":\"Note\",\"StartDateTime\":\"2027-01-18 09:00\",\"EndDateTime\":\"2027-01-18 10:00\",\"Description\":\"Blue and red\",\"StaffIdArray\":[]");
        StaffDiaryActivity screen = task(R.string.staff_communication_diary);
        waitFor(() -> items(screen.findViewById(R.id.staff_diary_rv)) >= 1);
    }

    @Test
    public void messageBoardListsMessages() throws Exception {
        // The message board only stays open while this flag is true;
        // `messageBoardWithoutStaffDiaryFeatureLeaves` shows it closing when the flag is false.
        // The flag is set before the screen opens.
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", true);
        post("staff/messageboard/add", "message", "\"StaffName\":\"Emma Walsh\",\"Message\":\"Fire drill on Friday at 10\",\"MediaUrl\":\"\","
                + "\"StaffIdArray\":[\"5f0000000000000000000202\"],\"StaffNameArray\":[\"Liam Nguyen\"]");
        MessageListActivity screen = task(R.string.staff_message_board);
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.message_list_ll_messages)).getChildCount() >= 1);
        // `findViewById` returns the first username view in the hierarchy, so this only holds
        // while the posted message is rendered first.
        assertEquals("Emma Walsh", ((TextView) screen.findViewById(R.id.view_message_txt_username)).getText().toString());
    }

    @Test
    public void staffDiaryEntryIsAdded() throws Exception {
        // The diary list's "+" opens the add form, and the same bar button then saves it.
        AddStaffDiaryActivity screen = add(task(R.string.staff_communication_diary));
        ((EditText) screen.findViewById(R.id.staff_diary_add_tv_title)).setText("Book excursion bus");
        ((EditText) screen.findViewById(R.id.staff_diary_add_tv_start_time)).setText("2027-01-20 09:00");
        ((EditText) screen.findViewById(R.id.staff_diary_add_tv_end_time)).setText("2027-01-20 10:00");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // The save goes out asynchronously, so the backend is polled. A failed request counts as
        // "not there yet" rather than failing the test.
        waitFor(() -> {
            try {
                return get("staff/diary/get", "").contains("Book excursion bus");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void staffDiaryEntryWithoutTitleIsNotSent() throws Exception {
        // Opened directly, with only the times filled in, so the save is tried with an empty
        // title.
        AddStaffDiaryActivity screen = open(AddStaffDiaryActivity.class);
        ((EditText) screen.findViewById(R.id.staff_diary_add_tv_start_time)).setText("2027-01-20 09:00");
        ((EditText) screen.findViewById(R.id.staff_diary_add_tv_end_time)).setText("2027-01-20 10:00");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // A missing entry cannot be waited for. Instead the main looper is drained and the test
        // pauses briefly so that any request the click started has time to arrive. Only then does
        // it check that the start time never reached the backend.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(false, get("staff/diary/get", "").contains("2027-01-20 09:00"));
    }
    /** Runs the upload service the screen started, as Android would, so its result reaches the screen. */
    static void runUpload(Activity screen) {
        // Robolectric records started services rather than running them. This takes the next
        // recorded intent, and the assertion checks that it targets the upload service.
        Intent upload = org.robolectric.Shadows.shadowOf(screen).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
        // `handleIntent` runs the service's work synchronously on the test thread. The upload
        // therefore finishes before the caller starts polling the backend.
        Robolectric.buildIntentService(FileUploadService.class, upload).handleIntent();
    }

    @Test
    public void messageIsPostedToTheBoard() throws Exception {
        AddMessageActivity screen = add(task(R.string.staff_message_board));
        ((EditText) screen.findViewById(R.id.add_message_edt_text)).setText("Sun hats from Monday");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // Draining the main looper first lets the work posted by the save click run, including
        // starting the upload service that `runUpload` expects to find.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        runUpload(screen);
        waitFor(() -> {
            try {
                // The message board's route takes extra path segments after the token; they are
                // passed unchanged as `/10/0/-`.
                return get("staff/messageboard/all", "/10/0/-").contains("Sun hats from Monday");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void staffMeetingIsAdded() throws Exception {
        // The date and time fields are set as plain text, which skips any pickers the form may
        // open on tap.
        AddWelreVanActivity screen = add(task(R.string.staff_meeting_minutes));
        ((TextView) screen.findViewById(R.id.staff_meeting_add_tv_title)).setText("Term planning");
        ((TextView) screen.findViewById(R.id.staff_meeting_add_tv_date)).setText("2027-02-12");
        ((TextView) screen.findViewById(R.id.staff_meeting_add_tv_time)).setText("17:30");
        ((TextView) screen.findViewById(R.id.staff_meeting_add_tv_agenda)).setText("Excursions");
        ((TextView) screen.findViewById(R.id.staff_meeting_add_tv_note)).setText("Bring the calendar");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        runUpload(screen);
        waitFor(() -> {
            try {
                return get("centre/staffmeetings/get", "").contains("Term planning");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void reflectionIsAdded() throws Exception {
        // The reflections screen's "+" lives in its first fragment's own view, not on the
        // activity's bar, so it is reached through the fragment manager.
        StaffReflectionsActivity reflections = task(R.string.staff_reflections);
        // the list's own "+" (StaffReflectionsFragment's bar button)
        reflections.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.toolbar_btn_right).performClick();
        // The add screen needs the same focus change as screens opened through `task`.
        ReflectionActivity screen = next(reflections);
        screen.onWindowFocusChanged(true);
        ((EditText) screen.findViewById(R.id.reflectionEdtTitle)).setText("Water play");
        ((EditText) screen.findViewById(R.id.reflectionEdtReflection)).setText("Children shared the buckets");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reflections are saved through the upload service as well, so the entry is on the backend
        // only after this call.
        runUpload(screen);
        waitFor(() -> {
            try {
                return get("reflections/get", "").contains("Children shared the buckets");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Team members asked for with the server down leave a new reflection open, with none listed. */
    @Test
    public void reflectionOpenedWithTheServerDownStaysOpen() throws Exception {
        StaffReflectionsActivity reflections = task(R.string.staff_reflections);
        // The server is stopped after the list has loaded, so only the requests made from the new
        // reflection screen fail.
        server.stop();
        reflections.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.toolbar_btn_right).performClick();
        ReflectionActivity screen = next(reflections);
        // Settling before and after the focus change lets the screen's start-up loads fail and be
        // handled before the add cell is tapped.
        settle(screen);
        screen.onWindowFocusChanged(true);
        settle(screen);
        // the team members' add button
        ((RecyclerView) screen.findViewById(R.id.reflectionRvMembers)).getChildAt(0).findViewById(R.id.item_imv_reflection_add).performClick();
        // Any request the tap made against the stopped server must finish failing before the
        // screen's state is checked.
        settleCalls();
        // The screen must neither close nor have a member list after the failed load.
        assertTrue(!screen.isFinishing() && screen.memberList == null);
    }

    @Test
    public void qipShowsItsQualityAreas() throws Exception {
        // Two quality areas get strength text here, and the screen is expected to show exactly two
        // children under its root, one for each.
        post("qip/update", "qip", "\"Centre\":\"Sunny Days Early Learning\",\"QA1Strengths\":\"Play-based program\","
                + "\"QA2Strengths\":\"Sun safety\"");
        QIPActivity screen = task(R.string.view_centre_qip);
        // The test waits for `== 2` rather than `>= 1`, so an extra or missing area view fails it.
        // The centre name is checked only after both areas are shown.
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.qip_ll_root)).getChildCount() == 2);
        assertEquals("Sunny Days Early Learning",
                ((TextView) screen.findViewById(R.id.qip_lb_centre_name)).getText().toString());
    }

    @Test
    public void hazardLogIsAddedFromTheForm() throws Exception {
        HazardLogAddActivity screen = add(task(R.string.hazard_maintain));
        ((EditText) screen.findViewById(R.id.hazard_log_add_edt_issue)).setText("Broken gate latch");
        ((EditText) screen.findViewById(R.id.hazard_log_add_edt_date)).setText("2027-01-15");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        runUpload(screen);
        waitFor(() -> {
            try {
                return get("centre/hazardlog/get", "").contains("Broken gate latch");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void messageBoardWithoutStaffDiaryFeatureLeaves() {
        // With the staff diary feature off, the board closes on open. The non-null started intent
        // shows that it sends the user on to another screen instead of just closing.
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
        MessageListActivity screen = open(MessageListActivity.class,
                new Intent().putExtra("intent_program_detail", ""));
        assertTrue(screen.isFinishing());
        assertEquals(false, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity() == null);
    }

    /**
     * The attendance mark shows for a meeting without media that the staff member attends,
     * and a recycled row of a meeting they neither attend nor apologised for shows none.
     */
    @Test
    public void staffMeetingsMarkAttendanceWithoutMedia() throws Exception {
        // `Attending` holds the signed-in user's id in `$oid` form, and `MediaUrl` is empty. This
        // is the case the attendance mark has to cover.
        post("centre/staffmeetings/add", "meeting", "\"Title\":\"Fire drill review\",\"MeetingDate\":\"2026-01-21\","
                + "\"MeetingTime\":\"17:00\",\"Staff\":\"Emma Walsh\",\"Agenda\":\"Roll call\",\"MediaUrl\":\"\","
                + "\"Attending\":[{\"_id\":{\"$oid\":\"" + CustomPreferences.getString("pref_user_id", "") + "\"}}]");
        WelreVanActivity screen = task(R.string.staff_meeting_minutes);
        RecyclerView list = CareReportsTest.list(screen, R.id.staff_meeting_recycler_view, 2);
        android.widget.ImageView attended = CareReportsTest.row(list, "Fire drill review").findViewById(R.id.items_staff_meeting_imv_check);
        assertEquals(View.VISIBLE, attended.getVisibility());
        assertTrue("attendance mark drawn", attended.getDrawable() != null);
        // Visibility alone could come from a stale row. Checking the drawable's source resource
        // confirms the green attendance mark was actually set.
        assertEquals(R.drawable.ic_across_service_green, org.robolectric.Shadows.shadowOf(attended.getDrawable()).getCreatedFromResId());
        android.widget.ImageView other = CareReportsTest.row(list, "Monthly staff meeting").findViewById(R.id.items_staff_meeting_imv_check);
        // This row is for a meeting the user neither attends nor apologised for, so a mark left
        // over from a recycled row would show up here as visible.
        assertEquals(View.GONE, other.getVisibility());
    }

    /** A meeting's required staff member with a one-word name shows that name as the first name. */
    @Test
    public void staffMeetingDetailShowsOneWordStaffName() throws Exception {
        // The required staff member's name has one word. The detail row has to show it as the
        // first name and leave the surname empty instead of failing to split it.
        post("centre/staffmeetings/add", "meeting", "\"Title\":\"Kitchen roster\",\"MeetingDate\":\"2026-01-22\","
                + "\"MeetingTime\":\"16:00\",\"Staff\":\"Emma Walsh\",\"Agenda\":\"Roll call\",\"MediaUrl\":\"\","
                + "\"StaffRequiredIds\":[\"5f0000000000000000000202\"],\"StaffRequiredNames\":[\"Cher\"]");
        WelreVanActivity screen = task(R.string.staff_meeting_minutes);
        RecyclerView list = CareReportsTest.list(screen, R.id.staff_meeting_recycler_view, 2);
        CareReportsTest.row(list, "Kitchen roster").performClick();
        WelreVanDetailsActivity detail = next(screen);
        RecyclerView staff = CareReportsTest.list(detail, R.id.meeting_detail_rv_staffs, 1);
        RecyclerView.ViewHolder row = staff.findViewHolderForAdapterPosition(0);
        assertEquals("Cher", ((TextView) row.itemView.findViewById(R.id.item_meeting_staff_tv_fname)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.item_meeting_staff_tv_sname)).getText().toString());
    }
    /** The message board's delete swipe: a staff user may swipe only her own comments (MessageView's lock). */
    @Test
    public void onlyTheAuthorsCommentRowsUnlock() throws Exception {
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", true);
        // The message and the first comment are posted while the staff user is signed in, which
        // makes that comment hers.
        String posted = post("staff/messageboard/add", "message", "\"StaffName\":\"Emma Walsh\",\"Message\":\"Lost property box is full\",\"MediaUrl\":\"\","
                + "\"StaffIdArray\":[],\"StaffNameArray\":[]");
        String id = com.google.gson.JsonParser.parseString(posted).getAsJsonObject().get("id").getAsString();
        post("staff/messageboard/comments/post", "message", "\"Id\":\"" + id + "\",\"Comment\":\"I will sort it on Monday\"");
        // Signing in as the other educator replaces the saved token, so the next `post` adds a
        // comment by someone else. Signing back in restores the staff session for the screen.
        signIn("liam.nguyen@sunnydays.example", "Educator#2024");
        post("staff/messageboard/comments/post", "message", "\"Id\":\"" + id + "\",\"Comment\":\"I can help\"");
        signIn(STAFF, STAFF_PASSWORD);
        MessageListActivity screen = open(MessageListActivity.class, new Intent().putExtra("intent_program_detail", ""));
        // The lambda cannot assign to local variables, so the found rows are kept in an array. The
        // condition finds both rows in one pass.
        View[] rows = new View[2];
        waitFor(() -> (rows[0] = rowOf(screen.getWindow().getDecorView(), "I will sort it on Monday")) != null
                && (rows[1] = rowOf(screen.getWindow().getDecorView(), "I can help")) != null);
        look(screen, "message_board_comments");
        // The swipe stays unlocked only on the signed-in author's comment. The other comment is
        // drag-locked and its delete button is invisible.
        assertEquals(false, ((com.chauthai.swipereveallayout.SwipeRevealLayout) rows[0]).isDragLocked());
        assertEquals(true, ((com.chauthai.swipereveallayout.SwipeRevealLayout) rows[1]).isDragLocked());
        assertEquals(View.INVISIBLE, rows[1].findViewById(R.id.item_message_comment_btn_delete).getVisibility());
    }

    /** The comment row (its swipe layout) that shows the comment, or null. */
    static View rowOf(View view, String comment) {
        View row = ChildProfileTest.withText(view, comment);
        // The walk goes up from the text view to the enclosing swipe layout. It stops with null
        // once the parent is not a `View`, which happens at the top of the window.
        while (row != null && row.getId() != R.id.item_message_swipe_layout) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row;
    }

    /** The visible row (scrolled into view) of the list whose text view shows the text. */
    static View row(Activity screen, RecyclerView list, int textId, String text) throws InterruptedException {
        // Each position is scrolled to and then settled, because a view holder only exists for
        // positions that are laid out. `items(list)` is re-read on every pass, so rows that arrive
        // while scrolling are also searched.
        waitFor(() -> items(list) > 0);
        for (int i = 0; i < items(list); i++) {
            list.scrollToPosition(i);
            settle(screen);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text.contentEquals(((TextView) holder.itemView.findViewById(textId)).getText())) {
                return holder.itemView;
            }
        }
        // A missing row fails the test here, so callers can use `row` as an assertion without
        // checking its result.
        throw new AssertionError("No row " + text);
    }

    /** Liking a message on the board (from the task list) shows the count the backend gives and stores the like by staff id. */
    @Test
    public void likingAMessageShowsTheCount() throws Exception {
        post("staff/messageboard/add", "message", "\"StaffName\":\"Emma Walsh\",\"Message\":\"Paint order arrives Tuesday\",\"MediaUrl\":\"\","
                + "\"StaffIdArray\":[],\"StaffNameArray\":[]");
        // A fresh task list is used here instead of `tasks`; the message was posted before it
        // opens.
        Activity tasks = StaffHubTest.tasks();
        MessageListActivity board = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_message_board));
        waitFor(() -> ((LinearLayout) board.findViewById(R.id.message_list_ll_messages)).getChildCount() >= 1);
        TextView likes = board.findViewById(R.id.view_message_tv_likes);
        likes.performClick();
        // One tap on the likes counter should show the count the backend returns, which is 1 after
        // a single like.
        waitFor(() -> "1".contentEquals(likes.getText()));
        JsonObject message = server.stored("messages").stream()
                .filter(m -> m.get("post").getAsString().equals("Paint order arrives Tuesday")).findFirst().get();
        // The stored like has to carry the signed-in staff member's id under `staffid`.
        assertEquals("5f0000000000000000000201",
                message.getAsJsonArray("messagelikes").get(0).getAsJsonObject().get("staffid").getAsString());
    }

    /** The evacuation checklist (from the task list) names the children and the staff on its rows. */
    @Test
    public void evacuationRowsNameChildrenAndStaff() throws Exception {
        Activity tasks = StaffHubTest.tasks();
        EvacuationActivity evacuation = StaffHubTest.openTask(tasks, tasks.getString(R.string.evacuation_checklist));
        RecyclerView list = evacuation.findViewById(R.id.evacuation_recycler_view);
        // Both calls throw when no row shows the name, so finding a child and a staff member on
        // the checklist is the whole test.
        row(evacuation, list, R.id.item_evacuation_tv_name, "Noah Smith");
        row(evacuation, list, R.id.item_evacuation_tv_name, "Liam Nguyen");
    }

    /** A hazard logged with priority High (from the task list) shows High in its details. */
    @Test
    public void hazardPriorityShowsInTheDetails() throws Exception {
        Activity tasks = StaffHubTest.tasks();
        HazardLogActivity log = StaffHubTest.openTask(tasks, tasks.getString(R.string.hazard_maintain));
        log.findViewById(R.id.toolbar_btn_right).performClick();
        HazardLogAddActivity add = next(log);
        ((EditText) add.findViewById(R.id.hazard_log_add_edt_issue)).setText("Wobbly fence post");
        ((EditText) add.findViewById(R.id.hazard_log_add_edt_date)).setText("2027-03-01");
        ((Spinner) add.findViewById(R.id.hazard_log_add_spn_priority)).setSelection(3);
        // The spinner position is set to 3 before saving. The backend is expected to store it as
        // priority 4, and the details screen to show the `high` string.
        add.findViewById(R.id.toolbar_btn_right).performClick();
        runUpload(add);
        waitFor(() -> server.stored("hazards").stream().anyMatch(h -> h.get("issue").getAsString().equals("Wobbly fence post")));
        JsonObject hazard = server.stored("hazards").stream().filter(h -> h.get("issue").getAsString().equals("Wobbly fence post")).findFirst().get();
        assertEquals(4, hazard.get("priority").getAsInt());

        // The log is opened again so the new hazard comes from a fresh load. The first row is
        // expected to be the newly logged hazard.
        HazardLogActivity again = StaffHubTest.openTask(tasks, tasks.getString(R.string.hazard_maintain));
        RecyclerView list = again.findViewById(R.id.hazard_log_recycler_view);
        waitFor(() -> items(list) >= 1);
        settle(again);
        list.getChildAt(0).performClick();
        HazardLogDetailsActivity details = next(again);
        assertEquals(details.getString(R.string.high), ((TextView) details.findViewById(R.id.hazard_detail_tv_priority)).getText().toString());
    }

    /** The opening checklist (from the task list) is ticked and signed off; the ticks are stored with it. */
    @Test
    public void checklistTicksAreSavedWithTheSignOff() throws Exception {
        Activity tasks = StaffHubTest.tasks();
        ChecklistActivity lists = StaffHubTest.openTask(tasks, tasks.getString(R.string.check_list));
        RecyclerView types = lists.findViewById(R.id.checklist_recycler_view);
        // The tap goes to the row's inner layout, which opens that checklist in a
        // `CheckListFragment` inside the same activity rather than in a new activity.
        row(lists, types, R.id.item_checklist_tv_type, "Opening checklist").findViewById(R.id.item_checklist_ll).performClick();
        settle(lists);
        CheckListFragment checklist = (CheckListFragment) lists.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckListFragment).findFirst().get();
        RecyclerView items = checklist.requireView().findViewById(R.id.checklist_recycler_view);
        // Settling after the fragment appears binds its rows, so view holders at positions 1 and 2
        // exist before they are ticked.
        settle(lists);
        ((CheckBox) items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_checklist_sw)).setChecked(true);
        ((EditText) items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_checklist_edt)).setText("Cover on");
        ((CheckBox) items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_checklist_sw)).setChecked(true);
        // Sign-off must be enabled once the items are ticked. The click then stores the checklist
        // with status `SignedOff`.
        View signOff = checklist.requireView().findViewById(R.id.checklist_btn_sign_off);
        assertTrue(signOff.isEnabled());
        signOff.performClick();
        waitFor(() -> server.stored("checklists").stream().anyMatch(c -> "SignedOff".equals(c.get("status").getAsString())));
        JsonObject stored = server.stored("checklists").stream().filter(c -> "SignedOff".equals(c.get("status").getAsString())).findFirst().get();
        // A ticked item is stored as `checked`. A ticked item with text is stored as `checked/`
        // followed by the text, for example `checked/Cover on`.
        assertEquals("checked", stored.getAsJsonArray("checklist").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("checked/Cover on", stored.getAsJsonArray("checklist").get(2).getAsJsonObject().get("value").getAsString());
    }

    /** The centre's forms (from the task list) list the seeded form; it opens with its fields and the answer is stored. */
    @Test
    public void centreFormIsFilledAndStored() throws Exception {
        Activity tasks = StaffHubTest.tasks();
        FormListActivity forms = StaffHubTest.openTask(tasks, tasks.getString(R.string.forms));
        RecyclerView list = forms.findViewById(R.id.form_builder_rv);
        row(forms, list, R.id.item_form_tv_name, "Sun hat permission").performClick();
        FormDetailsActivity form = next(forms);
        LinearLayout fields = form.findViewById(R.id.form_details_ln);
        // The fields are built at run time into this layout, so the test waits until at least five
        // exist. It then fills the text field tagged with the child's name and picks the first
        // option in each radio group.
        waitFor(() -> fields.getChildCount() >= 5);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View field = fields.getChildAt(i);
            if (field instanceof EditText && "Child's name".equals(field.getTag())) {
                ((EditText) field).setText("Ava Smith");
            }
            if (field instanceof RadioGroup) {
                ((RadioButton) ((RadioGroup) field).getChildAt(0)).setChecked(true);
            }
        }
        // Submitting should create exactly one form response. It has to hold the seeded form's id
        // and include the typed child name in its response text.
        form.findViewById(R.id.form_details_btn_sign_in).performClick();
        waitFor(() -> !server.stored("formresponses").isEmpty());
        JsonObject answer = server.stored("formresponses").get(0);
        assertEquals("5f0000000000000000000c51", answer.get("formid").getAsString());
        assertTrue(answer.get("formresponse").getAsString(), answer.get("formresponse").getAsString().contains("Ava Smith"));
    }

    /** Signs the staff member in (task list) and taps the task row showing the name. */
    static Activity openTask(String name) throws Exception {
        // Signs in again each time it is called, so the returned screen belongs to a fresh task
        // list and not to `tasks`.
        return StaffHubTest.openTask(signIn(STAFF, STAFF_PASSWORD), name);
    }

    /** Task list, View Centre QIP: the centre's plan is shown. */
    @Test
    public void qipOpensFromTheTaskList() throws Exception {
        post("qip/update", "qip", "\"Centre\":\"Sunny Days Early Learning\",\"QA3Strengths\":\"Shaded yard\"");
        // The task is matched by its visible text, and the class check confirms that this row
        // opens the QIP screen.
        Activity qip = openTask("View Centre QIP");
        assertEquals(QIPActivity.class, qip.getClass());
        waitFor(() -> "Sunny Days Early Learning".contentEquals(((TextView) qip.findViewById(R.id.qip_lb_centre_name)).getText()));
        waitFor(() -> ((LinearLayout) qip.findViewById(R.id.qip_ll_root)).getChildCount() >= 1);
    }

    /** Task list, Injury reports, a report's row: its detail opens for that child and report. */
    @Test
    public void incidentRowOpensTheReport() throws Exception {
        post("injuries/add", "injury", "\"Child\":\"Noah Smith\",\"ChildId\":\"5f0000000000000000000402\",\"Status\":\"unsigned\"");
        // The label is read from the application context because no activity is open yet when it
        // is looked up.
        Activity incidents = openTask(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.injury_reports));
        RecyclerView list = incidents.findViewById(R.id.incident_list_rv);
        waitFor(() -> items(list) >= 1);
        View row = Screens.row(incidents, list, "Noah Smith");
        row.performClick();
        // The started intent is read without launching it, so the extras passed to the injury
        // detail screen can be checked directly.
        Intent opened = org.robolectric.Shadows.shadowOf(incidents).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.injurydetails.InjuryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5f0000000000000000000402", opened.getStringExtra("intent_injury_child"));
        assertEquals("Noah Smith", opened.getStringExtra("intent_injury_child_name"));
    }

    /** Task list, Staff reflections, +, the add-member cell: the chosen team member is stored with the reflection. */
    @Test
    public void reflectionTeamMemberAddedFromTheAddCell() throws Exception {
        Activity reflections = openTask(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.staff_reflections));
        // The list's own "+" (StaffReflectionsFragment's bar button).
        ((androidx.fragment.app.FragmentActivity) reflections).getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.toolbar_btn_right).performClick();
        ReflectionActivity screen = next(reflections);
        screen.onWindowFocusChanged(true);
        settle(screen);
        RecyclerView members = screen.findViewById(R.id.reflectionRvMembers);
        // Before any member is chosen, the list holds only the add cell.
        assertEquals(1, items(members));
        // The first tap loads the staff; the next one opens the choice.
        View add = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_imv_reflection_add);
        // The first tap only starts loading staff. The loop keeps tapping and draining the looper
        // until a tap finds staff loaded and shows the choice dialog.
        add.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> {
            add.performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView staff = dialog.findViewById(R.id.dialog_rv_reflection_staffs);
        // The dialog's list creates no child views until it is measured and laid out. A 1080 by
        // 1920 window gives it room to bind the staff rows searched below.
        dialog.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        View liam = null;
        for (int i = 0; i < staff.getChildCount(); i++) {
            if (TimelineTest.shows(staff.getChildAt(i), "Liam Nguyen")) {
                liam = staff.getChildAt(i);
            }
        }
        // If no row shows the name, `liam` is still null and the click throws. That fails the test
        // at the point where the choice was missing.
        liam.performClick();
        dialog.findViewById(R.id.dialog_reflection_staffs_btn_ok).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Choosing one member adds a row beside the add cell, so the count goes from 1 to 2.
        assertEquals(2, items(members));
        ((EditText) screen.findViewById(R.id.reflectionEdtTitle)).setText("Sand pit rotation");
        ((EditText) screen.findViewById(R.id.reflectionEdtReflection)).setText("Fewer queues at the sand pit");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        runUpload(screen);
        // The saved reflection must store exactly one team member id, as a JSON array. It is
        // matched by its title.
        waitFor(() -> Screens.stored("reflections").stream().anyMatch(r -> "Sand pit rotation".equals(Screens.field(r, "title"))
                && r.get("teammembers").toString().equals("[\"5f0000000000000000000202\"]")));
    }

    /** A quality area's plan rows and exceeding themes show under the area, each value under its label. */
    @Test
    public void qipShowsAnAreasPlanRowsAndThemes() throws Exception {
        post("qip/update", "qip", "\"Centre\":\"Sunny Days Early Learning\",\"QA1Strengths\":\"Play-based program\","
                + "\"qa1\":[{\"standard\":\"1.1\",\"identifiedissue\":\"Few outdoor plans\",\"priority\":\"High\"}],"
                + "\"exceedingthemes\":[{\"standard\":\"1.2\",\"embedded\":\"Yes, daily\"}]");
        QIPActivity screen = task(R.string.view_centre_qip);
        LinearLayout root = screen.findViewById(R.id.qip_ll_root);
        // One quality area has data here, so the root is expected to have exactly one child. The
        // plan row, its label and the exceeding theme must all appear inside it.
        waitFor(() -> root.getChildCount() == 1);
        assertTrue(TimelineTest.shows(root, "Few outdoor plans"));
        assertTrue(TimelineTest.shows(root, screen.getString(R.string.qip_identified_issue)));
        // The exceeding theme's `embedded` value is expected to show after the `Practice is
        // embedded:` label.
        assertTrue(TimelineTest.shows(root, "Practice is embedded: Yes, daily"));
    }
}
