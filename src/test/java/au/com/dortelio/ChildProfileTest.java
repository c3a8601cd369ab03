/*
 * Robolectric tests drive the child-related screens the way a user does and check what those
 * screens show or what the backend then holds. Most tests sign in, open a child's page from the
 * drawer and pick an entry from the page's popup "more" menu. The static helpers chain for this:
 * fromDrawer opens a drawer row, childPageFromDrawer waits for that page's child to load,
 * childMenu taps a popup item, and fromChildMenu joins the three. Loading is asynchronous, so
 * checks poll with waitFor, and services the screens start are run explicitly before stored
 * records are read. Some tests seed records first through storeAdd or posts and then read them
 * back with stored.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.view.SignatureView;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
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

    /**
     * Child ids as the seeded backend knows them; screens and stored records compare against these
     * exact strings.
     */
    static final String AVA = "5f0000000000000000000401";
    static final String NOAH = "5f0000000000000000000402";

    /**
     * Builds the launch intent that the upcoming-days and medication-detail screens read when
     * started directly instead of from the child menu. The id and the display name travel under
     * the two extra keys those screens expect.
     */
    static Intent forChild(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("intent_injury_child", id);
        intent.putExtra("intent_injury_child_name", name);
        return intent;
    }

    /** A child with no documents shows the empty message naming the child. */
    @Test
    public void childDocumentsEmptyShowsMessage() throws Exception {
        // signIn returns the home activity, which the drawer helpers start from; the menu entry is
        // matched by the resource string's text, not by its id.
        ChildDocumentActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.filter_view_document);
        TextView empty = screen.findViewById(R.id.child_document_tv_empty);
        // The empty message shows only once the document request has answered, so the test polls
        // for visibility before reading the text.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(empty.getText().toString().contains("Ava Smith"));
    }

    /** The child's goals load into the pager (none seeded: an empty pager). */
    @Test
    public void childGoalsLoadIntoPager() throws Exception {
        GarnoToActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.child_goal);
        ViewPager pager = screen.findViewById(R.id.child_goal_view_pager);
        // The adapter is set only after the goals request returns, so a null adapter means "not
        // loaded yet" rather than "no goals".
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
    }

    /** Staff private notes of a child are listed; "+" opens the add-note screen for that child. */
    @Test
    public void staffPrivateNotesListAndAdd() throws Exception {
        PrivateNoteActivity screen = fromChildMenu(signIn(STAFF, STAFF_PASSWORD), "Ava", R.string.manage_staff_private_notes);
        RecyclerView list = screen.findViewById(R.id.private_note_recycler_view);
        // The wait needs both conditions: the adapter exists and holds zero rows, so a list that
        // is still loading does not pass early.
        waitFor(() -> list.getAdapter() != null && items(list) == 0);
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // Robolectric records started activities instead of launching them, so the "+" tap is
        // checked through the next started intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPrivateNoteActivity.class.getName(), next.getComponent().getClassName());
        // Under the same extra key that forChild fills with a string id, the add-note screen
        // receives a serialized user entity, so the id is read from that object.
        assertEquals(AVA, ((UserEntity) next.getSerializableExtra("intent_injury_child")).getId());
    }

    /** The child's medication records fill the pager (one seeded for Ava). */
    @Test
    public void medicationRecordsFillPager() throws Exception {
        MedicationDetailActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.view_medication_record);
        ViewPager pager = screen.findViewById(R.id.medication_detail_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // One page for the single seeded record; the empty-text view must then be GONE, not merely
        // hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.medication_detail_tv_empty).getVisibility());
    }

    /** The upcoming attendance list of the child loads (none seeded: an empty list with its signature panel). */
    @Test
    public void upcomingAttendanceDaysListed() throws Exception {
        UpcomingDaysActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.attendance_history);
        RecyclerView list = screen.findViewById(R.id.upcoming_days_recycler_view);
        // Nothing beyond the wait is asserted: reaching an adapter with zero rows is the whole
        // check.
        waitFor(() -> list.getAdapter() != null && items(list) == 0);
    }

    /** A child with no injury reports shows the empty message naming the child. */
    @Test
    public void injuryReportsEmptyShowsMessage() throws Exception {
        InjuryDetailActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.view_incident_report);
        // The empty view is read through the activity's field rather than by id lookup, and both
        // visibility and child name are polled together because the text is filled when the result
        // arrives.
        TextView empty = screen.tvEmpty;
        waitFor(() -> empty.getVisibility() == View.VISIBLE && empty.getText().toString().contains("Ava Smith"));
    }

    /** Staff sign a child in from the child page "+" (shown today, not on past days); the backend then holds today's attendance. */
    @Test
    public void staffSignInChildFromChildPage() throws Exception {
        String noah = "5f0000000000000000000402";
        ChildDetailFragment page = childPageFromDrawer(signIn(STAFF, STAFF_PASSWORD), "Noah");
        // Pages are created lazily by the history pager; index 20 is treated as today's page and
        // 19 as the day before, so the test waits until both are in the adapter's cache.
        waitFor(() -> page.historyAdapter != null && page.historyAdapter.fragmentCache.get(19) != null
                && page.historyAdapter.fragmentCache.get(20) != null);
        // Pending backend calls are drained so the "+" visibility reflects the loaded attendance
        // state, not the layout default.
        settleCalls();
        View add = page.historyAdapter.fragmentCache.get(20).getView().findViewById(R.id.check_detail_imv_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.INVISIBLE, page.historyAdapter.fragmentCache.get(19).getView().findViewById(R.id.check_detail_imv_add).getVisibility());
        add.performClick();
        // A one-element array holds the result because the lambda below can only capture
        // effectively final locals.
        List<ReportEntity>[] days = new List[1];
        waitFor(() -> {
            try {
                // The backend is queried directly with the session values the app saved in
                // preferences, for the "upcoming" list of this child, passing 0 and 50 as the last
                // two arguments.
                days[0] = new SleepServiceClient().sleepService.getAttendanceHistory(
                        CustomPreferences.getPreferences("pref_centre_id", ""), "upcoming", noah,
                        CustomPreferences.getPreferences("pref_user_id", ""),
                        CustomPreferences.getPreferences("pref_user_tkn", ""), 0, 50).execute().body();
            } catch (java.io.IOException e) {
                // A network failure returns false so waitFor tries again instead of failing the
                // test.
                return false;
            }
            // Exactly one entry is expected: the attendance the "+" tap created for today.
            return days[0] != null && days[0].size() == 1;
        });
    }

    /** Staff add a note from the child menu; the child's notes list then holds it. */
    @Test
    public void staffAddNoteFromChildMenu() throws Exception {
        String mia = "5f0000000000000000000403";
        ChildDetailFragment page = childPageFromDrawer(signIn(STAFF, STAFF_PASSWORD), "Mia");
        // Choosing the note entry opens a dialog rather than a screen, so the dialog is taken from
        // the shadow's latest-dialog record.
        childMenu(page, R.string.add_note_parent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.dialog_child_note_edt)).setText("Had a great day");
        dialog.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        // The dialog closes only after the save call returns, so waiting for it to close orders
        // the save before the list is opened.
        waitFor(() -> !dialog.isShowing());
        childMenu(page, R.string.manage_staff_private_notes);
        PrivateNoteActivity notes = next(page.getActivity());
        // The new notes screen reloads from the backend, so a count of one shows the note was
        // stored for this child.
        waitFor(() -> items(notes.findViewById(R.id.private_note_recycler_view)) == 1);
    }

    /** A draft injury report submitted again with the draft box unticked is no longer a draft. */
    @Test
    public void injuryDraftSubmittedUntickedIsFinal() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        au.com.dortelio.entity.InjuryEntity draft = new au.com.dortelio.entity.InjuryEntity();
        draft.setChild("Ava Smith");
        draft.setChildId(AVA);
        draft.setLocation("Sandpit by the fence");
        // The draft flag is set as text; the screen is opened in edit mode with this entity under
        // the edit extra.
        draft.setDraft("yes");
        Intent intent = new Intent().putExtra("intent_injury_edit", draft);
        au.com.dortelio.ui.injuryreport.InjuryReportActivity screen =
                Robolectric.buildActivity(au.com.dortelio.ui.injuryreport.InjuryReportActivity.class, intent).setup().get();
        // The draft checkbox is not ticked from the entity's "yes" flag, so submitting now sends
        // the report as not a draft.
        assertEquals(false, ((android.widget.CheckBox) screen.findViewById(R.id.injury_cb_draft)).isChecked());
        // The media upload has finished (no media): the callback fills the report from the form and submits it.
        android.os.Bundle uploaded = new android.os.Bundle();
        uploaded.putBoolean("intent_upload_service_success", true);
        uploaded.putString("intent_upload_service_media_url", "");
        // Calls the upload callback directly with result code 201 and a success bundle with an
        // empty media URL, which makes the screen build and submit the report without a real
        // upload.
        new app.injury.form.InjuryUploadCallback(screen).onResult(201, uploaded);
        com.google.gson.JsonObject[] sent = new com.google.gson.JsonObject[1];
        waitFor(() -> {
            try {
                // The backend list is scanned on each poll; the report is identified by its unique
                // location text, and the last match wins if several exist.
                for (com.google.gson.JsonElement e : CareReportsTest.get("injuries/get/" + CareReportsTest.session() + "/all")) {
                    if (e.getAsJsonObject().toString().contains("Sandpit by the fence")) {
                        sent[0] = e.getAsJsonObject();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading is treated as "not there yet" so the poll retries.
                return false;
            }
            return sent[0] != null;
        });
        // The draft field flips from "yes" to "no" because the form's unticked box overrides the
        // draft state of the edited entity.
        assertEquals("no", sent[0].get("draft").getAsString());
    }

    /** Tapping add-attendance on a child page whose detail has not arrived does not close the app. */
    @Test
    public void addAttendanceBeforeTheChildDetailIsIgnored() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        Intent intent = new Intent();
        // The backend has no detail for this child, so none arrives.
        intent.putExtra("intent_child_details", "5f00000000000000000004ff");
        // This flag opens the child page as the drawer would, which is the path that shows the
        // add-attendance control.
        intent.putExtra("bundle_child_from_left_menu", true);
        ChildDetailActivity screen = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        View[] add = new View[1];
        // The assignment sits inside the condition so the found view is kept in the holder once
        // the fragment's view exists.
        waitFor(() -> (add[0] = fragment.getView().findViewById(R.id.check_detail_imv_add)) != null);
        // Pending work runs before and after the tap, so a crash from a missing child detail would
        // surface before the assertion.
        settle(screen);
        add[0].performClick();
        settle(screen);
        // If the tap threw on the missing detail, the activity would be torn down; an unfinished
        // activity shows the tap was ignored.
        assertTrue(!screen.isFinishing());
    }

    /** The weekday "#N" headers of the attendance report count the entries marked attended. */
    @Test
    public void attendanceReportHeadersCountAttendedEntries() throws Exception {
        android.app.Activity screen = signIn(STAFF, STAFF_PASSWORD);
        // The view is built directly on the signed-in activity, so no screen navigation is needed
        // to test its header counting.
        au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView report = new au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView(screen);
        ReportEntity ava = new ReportEntity("Ava Smith", AVA, true);
        // Five strings, one per weekday; only entries starting with "true" count. Per column the
        // two children give: Mon true/false = 1, Tue false/false = 0, Wed empty/true = 1, Thu
        // true/true = 2, Fri true/empty = 1.
        ava.setAttendanceReport(new String[]{"true 8:30", "false", "", "true 9:00", "true 7:45"});
        ReportEntity noah = new ReportEntity("Noah Smith", "5f0000000000000000000402", true);
        noah.setAttendanceReport(new String[]{"false", "false", "true 8:00", "true 9:15", ""});
        // Setting the details fills the headers at once, so the assertions read them without
        // waiting.
        report.setDetails(java.util.Arrays.asList(ava, noah));
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_mon_no)).getText().toString());
        assertEquals("#0", ((TextView) report.findViewById(R.id.item_view_attendance_header_tue_no)).getText().toString());
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_wed_no)).getText().toString());
        assertEquals("#2", ((TextView) report.findViewById(R.id.item_view_attendance_header_thu_no)).getText().toString());
        assertEquals("#1", ((TextView) report.findViewById(R.id.item_view_attendance_header_fri_no)).getText().toString());
    }

    /** A recycled attendance row whose date does not parse does not keep the date of the row before. */
    @Test
    public void attendanceRowWithUnparsableDateDropsTheRecycledDate() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        UpcomingDaysActivity screen = Robolectric.buildActivity(UpcomingDaysActivity.class, forChild(AVA, "Ava Smith")).setup().get();
        ReportEntity wednesday = new ReportEntity("Ava Smith", AVA, true);
        wednesday.setRoom("Koalas");
        // The first row uses a date string the adapter can parse; the second uses a form it
        // cannot.
        wednesday.setAttendanceDate("2026-01-14");
        ReportEntity odd = new ReportEntity("Ava Smith", AVA, true);
        odd.setRoom("Koalas");
        odd.setAttendanceDate("14/01/2026");
        // The adapter is built and bound by hand so one view holder can be reused across two
        // positions, as recycling does.
        app.attendance.AttendanceAdapter adapter = new app.attendance.AttendanceAdapter(screen,
                screen.getString(R.string.upcoming_attendance), java.util.Arrays.asList(wednesday, odd));
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        // A parent RecyclerView with a layout manager is needed for onCreateViewHolder to inflate
        // the row.
        app.attendance.AttendanceAdapter.ReportViewHolder holder = (app.attendance.AttendanceAdapter.ReportViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // After binding position 0 the parseable date is shown in the adapter's long weekday form.
        assertEquals("Wednesday, Jan  14, 2026", holder.dateText.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding the same holder to position 1 must show the raw unparsed text, not the
        // formatted date left over from position 0.
        assertEquals("14/01/2026", holder.dateText.getText().toString());
    }

    /** The parent's acknowledgement line reads a 12-hour time with its AM/PM marker. */
    @Test
    public void medicationParentLineReadsTwelveHourTime() throws Exception {
        String noah = "5f0000000000000000000402";
        signIn(STAFF, STAFF_PASSWORD);
        // Hour 14 and minute 5 in a calendar built in the default time zone; the screen's 12-hour
        // format turns this into 02:05 with the PM marker.
        long signed = new java.util.GregorianCalendar(2026, java.util.Calendar.JANUARY, 14, 14, 5).getTimeInMillis();
        com.google.gson.JsonObject medication = new com.google.gson.JsonObject();
        medication.addProperty("ChildId", noah);
        medication.addProperty("MedicationName", "Paracetamol");
        // The signature URL points into the test server's storage path so the screen's image load
        // goes to that server.
        medication.addProperty("ParentSignature", server.baseUrl() + "storage/o/olivia-sign.png");
        medication.addProperty("Acknowledgement", "Olivia Smith");
        com.google.gson.JsonObject date = new com.google.gson.JsonObject();
        // The date is stored as an object with a "$date" millisecond field, the shape the backend
        // returns for dates.
        date.addProperty("$date", signed);
        medication.add("AcknowledgementDate", date);
        CareReportsTest.post("medication/add", "medication", medication);
        MedicationDetailActivity screen = Robolectric.buildActivity(MedicationDetailActivity.class, forChild(noah, "Noah Smith")).setup().get();
        TextView[] line = new TextView[1];
        waitFor(() -> {
            // Settling on each poll lets the screen's load and binding run before the line is
            // looked up again.
            settle(screen);
            line[0] = screen.findViewById(R.id.medication_detail_tv_parent_name);
            return line[0] != null && line[0].getVisibility() == View.VISIBLE;
        });
        // Expected text is the acknowledging name, a space, the date in year/month/day order and
        // the 12-hour time with its marker.
        assertEquals("Olivia Smith 2026/01/14 02:05 PM", line[0].getText().toString());
    }
    /** The first view under the view whose text is the text, or null. */
    static View withText(View view, String text) {
        // Depth-first search: a TextView matches on exact full text, checked before its children
        // so the nearest match on the path wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            // Children are visited in index order, so among siblings the first matching subtree is
            // returned.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither this view nor anything under it shows the text; callers use null as
        // "not yet on screen".
        return null;
    }

    /** A parent on a phone opens the drawer from the main screen, sees the children's rows and opens one. */
    @Test
    public void parentOpensChildFromPhoneDrawer() throws Exception {
        android.app.Activity main = signIn(PARENT, PARENT_PASSWORD);
        // A parent account signs in to the main activity, where the drawer belongs.
        assertEquals(au.com.dortelio.ui.main.MainActivity.class, main.getClass());
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Fragment home = ((au.com.dortelio.ui.main.MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // The drawer is opened by the home fragment's left toolbar button, not by calling the
        // DrawerLayout directly.
        home.getView().findViewById(R.id.toolbar_btn_left).performClick();
        RecyclerView menu = main.findViewById(R.id.menu_recycler_view);
        View[] row = new View[1];
        // The bitmap is only a drawing target; its size just needs to hold the window.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            settle(main);
            // Each frame draws the screen, which moves the drawer on as a device does.
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            // Both children's rows must be present so the drawer has finished filling; the row for
            // the child to open is kept in the holder.
            return drawer.isDrawerOpen(android.view.Gravity.START) && items(menu) > 0
                    && withText(menu, "Noah Smith") != null && (row[0] = withText(menu, "Ava Smith")) != null;
        });
        // The tap lands on the child's row, as a finger on its name does.
        View item = row[0];
        // The text view sits inside the row layout, so the walk climbs to the RecyclerView's
        // direct child, which carries the click listener.
        while (item.getParent() != menu) {
            item = (View) item.getParent();
        }
        item.performClick();
        ChildDetailActivity child = next(main);
        // The child page is opened with the child's id under the details extra.
        assertEquals(AVA, child.getIntent().getStringExtra("intent_child_details"));
        TextView title = child.findViewById(R.id.child_detail_holder).findViewById(R.id.toolbar_txt_title);
        waitFor(() -> "Ava Smith".equals(title.getText().toString()));
        // A parent's page offers no sign-in "+", today or before
        ChildDetailFragment page = (ChildDetailFragment) child.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        // Same lazy pager pages as the staff test: 20 for today and 19 for the day before.
        waitFor(() -> page.historyAdapter != null && page.historyAdapter.fragmentCache.get(19) != null
                && page.historyAdapter.fragmentCache.get(20) != null);
        settleCalls();
        // For a parent account the "+" is invisible on both pages, unlike the staff case where
        // today's page shows it.
        for (int day = 19; day <= 20; day++) {
            assertEquals(View.INVISIBLE, page.historyAdapter.fragmentCache.get(day).getView().findViewById(R.id.check_detail_imv_add).getVisibility());
        }
    }

    /** Opens the drawer with the menu button of the home screen (or task list), taps the row showing the text and opens the screen it starts. */
    static <T extends Activity> T fromDrawer(Activity home, String text) throws Exception {
        // The cast assumes the home screen is a FragmentActivity; other activities fail here with
        // a ClassCastException.
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) home;
        // the task list adds its page once the centre's configuration has come
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_container) != null);
        main.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView()
                .findViewById(R.id.toolbar_btn_left).performClick();
        // One second of main-looper time lets the drawer open and its list lay out before rows are
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View[] row = new View[1];
        // The lookup repeats until a row with the given text appears, because the menu list fills
        // after a request.
        waitFor(() -> (row[0] = Screens.row(main, main.findViewById(R.id.menu_recycler_view), text)) != null);
        row[0].performClick();
        // next returns the activity started by the row tap, typed to whatever the caller expects.
        return next(main);
    }

    /** Opens a child's page as a user does: the child's row in the drawer. */
    static ChildDetailFragment childPageFromDrawer(Activity home, String name) throws Exception {
        ChildDetailActivity screen = fromDrawer(home, name);
        ChildDetailFragment page = (ChildDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        // The page's child field is set only once the child's detail has loaded; menu items and
        // page views depend on it.
        waitFor(() -> page.child != null);
        return page;
    }

    /** Opens the child's page from the drawer and the screen that the item of its "more" menu starts. */
    static <T extends Activity> T fromChildMenu(Activity home, String child, int title) throws Exception {
        ChildDetailFragment page = childPageFromDrawer(home, child);
        childMenu(page, title);
        // The menu item starts a new activity from the page's host, which is where the started
        // intent is recorded.
        return next(page.getActivity());
    }

    /** Taps the item of the child page's "more" menu that shows the given words. */
    static void childMenu(ChildDetailFragment page, int title) {
        // Tapping "more" builds a popup menu, which Robolectric keeps as the latest popup instead
        // of drawing it.
        page.getView().findViewById(R.id.child_detail_imv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // Titles are compared with the resource text, so a menu item renamed in resources no
            // longer matches.
            if (item.getTitle().toString().equals(page.getString(title))) {
                // The listener is invoked directly with the item, since a shadowed popup has no
                // views to click.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // No match fails the test and names the missing title.
        throw new AssertionError("no menu item " + page.getString(title));
    }

    /** The child menu opens the CWA form for the child and the timeline of the child's posts only. */
    @Test
    public void childMenuOpensCwaFormAndTheChildsPosts() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // One post is created for each child so that the filtered timeline can be shown to exclude
        // the other child's post.
        TimelineTest.createPost("Ava at the sand pit", "5f0000000000000000000401");
        TimelineTest.createPost("Noah's first steps", "5f0000000000000000000402");
        ChildDetailFragment page = childPageFromDrawer(main, "Ava");
        childMenu(page, R.string.sign_cwa);
        WebViewActivity cwa = next(page.getActivity());
        String url = shadowOf(cwa.webView).getLastLoadedUrl();
        // The form URL must carry the child id after "q=" and the centre id from preferences after
        // "cId=".
        assertTrue(url, url.contains("cwa.aspx?q=" + AVA + "&cId=" + CustomPreferences.getString("pref_centre_id", "")));

        childMenu(page, R.string.child_view_all_post);
        MainActivity posts = next(page.getActivity());
        waitFor(() -> {
            settle(posts);
            // Settling on each poll lets the timeline request and list binding finish before the
            // list is searched.
            return TimelineTest.shows(posts.findViewById(R.id.fragment_home_recycler_view), "Ava at the sand pit");
        });
        // Checked after the wanted post appeared, so a missing other-child post means it was
        // filtered out, not still loading.
        assertEquals(false, TimelineTest.shows(posts.findViewById(R.id.fragment_home_recycler_view), "Noah's first steps"));
    }

    /** A parent creates a signed medication record for the child from the child menu. */
    @Test
    public void parentCreatesMedicationRecordFromChildMenu() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        ChildDetailFragment page = childPageFromDrawer(main, "Ava");
        childMenu(page, R.string.create_medication_record);
        MedicationFormActivity form = next(page.getActivity());
        ((EditText) form.findViewById(R.id.medication_edt_name)).setText("Ventolin");
        ((EditText) form.findViewById(R.id.medication_edt_reason)).setText("Asthma");
        ((EditText) form.findViewById(R.id.medication_edt_last_administered)).setText("2026-12-01 08:00");
        ((EditText) form.findViewById(R.id.medication_edt_expiry)).setText("2027-06-30");
        // The admin container holds dosage rows; the first row's fields are filled.
        ViewGroup admin = form.findViewById(R.id.medication_ll_admin);
        ((EditText) admin.getChildAt(0).findViewById(R.id.medication_edt_dosage_administered)).setText("2 puffs");
        ((EditText) admin.getChildAt(0).findViewById(R.id.medication_edt_method)).setText("Inhaler");
        ((EditText) admin.getChildAt(0).findViewById(R.id.medication_edt_tobe_administered)).setText("12:00");

        // Sent unsigned, the form asks for the signature and sends nothing.
        form.findViewById(R.id.toolbar_btn_right).performClick();
        // The form refuses to send without a signature and says so in a toast.
        assertEquals(form.getString(R.string.must_sign_signature), ShadowToast.getTextOfLatestToast());

        // The stroke goes to the pad inside the signature view, which is what records the touch.
        sign(form, ((SignatureView) form.findViewById(R.id.medication_sv_parent)).signaturePad);
        form.findViewById(R.id.toolbar_btn_right).performClick();
        // The record is sent through started services, which Robolectric does not run on its own;
        // each call runs one, and two run before the wait.
        runStartedService(form);
        runStartedService(form);
        waitFor(form::isFinishing);
        JsonObject record = stored("medication").stream()
                .filter(m -> "Ventolin".equals(m.get("medicationname").getAsString())).findFirst().get();
        assertEquals(AVA, record.get("childid").getAsString());
        assertEquals("Asthma", record.get("medicationreason").getAsString());
        // The signature was uploaded as an image, so the stored field holds a path ending in
        // ".png".
        assertTrue(record.toString(), record.get("parentsignature").getAsString().endsWith(".png"));
        assertEquals(false, record.get("recurring").getAsBoolean());
        // The administration rows are stored as a structure rather than a string, so its JSON text
        // is searched for the dosage.
        assertTrue(record.toString(), record.get("tobeadministered").toString().contains("2 puffs"));
    }

    /** Draws a stroke on a signature pad as a finger does. */
    static void sign(Activity screen, View pad) {
        // Settling first gives the pad its laid-out size, so the touch points land inside it.
        settle(screen);
        long t = android.os.SystemClock.uptimeMillis();
        // The stroke starts at (20,20); ten moves every 20 ms add 15 to x and 5 to y, ending at
        // (170,70), and the lift comes at that point 240 ms after the start.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 5, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 170, 70, 0));
    }

    /** A parent picks a photo from the gallery for the child's profile; after the crop it is uploaded and saved as the child's picture. */
    @Test
    public void parentChangesTheChildsProfilePhoto() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        ChildDetailFragment page = childPageFromDrawer(main, "Ava");
        Activity screen = page.getActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The edit button opens a dialog of image sources; the gallery choice is taken from it.
        page.getView().findViewById(R.id.child_detail_btn_edit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_image_options_tv_gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
        // The gallery result is delivered straight to the screen with the chosen photo's URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen must be started on exactly the picked photo.
        assertEquals(photo, crop.getData());
        // The crop screen writes the square picture to the output it was given.
        java.io.File out = new java.io.File(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            // A few fixed bytes are enough as the file's content; only the upload and the stored
            // path are checked afterwards.
            stream.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload runs in a started service, which the test must run itself.
        runStartedService(screen);
        try {
            waitFor(() -> {
                try {
                    JsonObject ava = stored("children").stream().filter(c -> AVA.equals(c.get("id").getAsString())).findFirst().get();
                    // The stored picture path is expected to end in the children folder with the
                    // child's id and ".png".
                    return ava.has("picture") && ava.get("picture").getAsString().endsWith("/children/" + AVA + ".png");
                } catch (Exception e) {
                    return false;
                }
            });
        } catch (AssertionError e) {
            // On timeout the error message carries the stored children and the last toast so a
            // failure shows what was saved.
            throw new AssertionError(stored("children") + " " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** A vaccination time and two camera images for Ava are stored as Ava's record. */
    @Test
    public void immunisationRecordIsStoredForTheChild() throws Exception {
        au.com.dortelio.ui.immunisationrecord.ImmunisationRecordActivity screen =
                fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.immunisation_record);
        java.util.ArrayList<au.com.dortelio.entity.MediaEntity> photos = new java.util.ArrayList<>();
        for (int color : new int[]{android.graphics.Color.RED, android.graphics.Color.BLUE}) {
            // Two temporary images of different colours stand for the camera's pictures, each used
            // as both data and thumbnail.
            java.io.File file = java.io.File.createTempFile("camera", ".png");
            java.nio.file.Files.write(file.toPath(), UploadServicesTest.png(color));
            au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
            photo.setMediaType("image");
            photo.setData(file.getPath());
            photo.setThumbnail(file.getPath());
            photos.add(photo);
        }
        RecyclerView media = CareReportsTest.list(screen, R.id.immunisation_recycler_view, 1);
        // The add button of the media list's first row opens the camera screen.
        media.getChildAt(0).findViewById(R.id.item_edit_media_btn_add).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.camera.CameraActivity.class.getName(), camera.getComponent().getClassName());
        // as the camera screen hands its pictures back
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", photos));
        clicksEnabled();
        ((android.widget.Spinner) screen.findViewById(R.id.immunisation_spn_time)).setSelection(3);
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // The media uploads and the submission run in services the screen started.
        runStartedServices(screen);
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.msg_immunisation_added), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject record = stored("immunisations").get(0);
        assertEquals(AVA, record.get("childid").getAsString());
        assertEquals("4 months", record.get("vaccinationtype").getAsString());
        // Media URLs are stored joined by commas, so two pictures split into two parts.
        assertEquals(2, record.get("mediaurl").getAsString().split(",").length);
    }

    /** A parent ticks, signs and submits a past day of Ava's attendance; the signature is stored. */
    @Test
    public void pastAttendanceSignatureIsStored() throws Exception {
        Activity home = signIn(PARENT, PARENT_PASSWORD);
        com.google.gson.JsonObject day = new com.google.gson.JsonObject();
        day.addProperty("ChildId", AVA);
        day.addProperty("RoomId", "5f0000000000000000000102");
        day.addProperty("AttendanceDate", "2025-03-03");
        // A past attendance is seeded first so the history list has one day to sign.
        CareReportsTest.post("attendances/signin", "attendance", day);
        UpcomingDaysActivity screen = fromChildMenu(home, "Ava", R.string.attendance_history);
        android.widget.Spinner filter = screen.findViewById(R.id.upcoming_days_spn_filter);
        // The filter's first position is chosen so that the list shows the seeded day as its one
        // row.
        filter.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = CareReportsTest.list(screen, R.id.upcoming_days_recycler_view, 1);
        list.getChildAt(0).findViewById(R.id.item_upcoming_view_front).performClick();
        // The list is looked up again after the tap so the row's agreement box and pad are read as
        // the list now stands.
        list = CareReportsTest.list(screen, R.id.upcoming_days_recycler_view, 1);
        ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.item_upcoming_days_cb_agreement)).setChecked(true);
        sign(list.getChildAt(0).findViewById(R.id.item_upcoming_days_sv));
        // Submitting needs the agreement ticked and the pad signed.
        list.getChildAt(0).findViewById(R.id.item_upcoming_days_btn_submit).performClick();
        runStartedServices(screen);
        String recorded = screen.getString(R.string.your_signature_recorded);
        // The confirmation toast appears once the upload and save have finished, so the wait
        // orders the store read after them.
        waitFor(() -> recorded.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject signed = null;
        for (com.google.gson.JsonObject a : stored("attendances")) {
            // The stored date may carry a time part, so only its start is compared; the last
            // matching record is kept.
            if (AVA.equals(a.get("childid").getAsString()) && a.get("attendancedate").getAsString().startsWith("2025-03-03")) {
                signed = a;
            }
        }
        // The signature field holds the uploaded image's storage URL.
        assertTrue(signed.get("signaturein").getAsString().contains("storage"));
    }

    /** Of Noah's two documents, the PDF opens in the viewer and the picture in the preview. */
    @Test
    public void childDocumentsOpenOnTap() throws Exception {
        // Two documents are seeded for the child: one whose URL ends in ".pdf" and one ending in
        // ".png".
        storeAdd("childdocuments", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + NOAH
                + "\",\"title\":\"Enrolment form\",\"mediaurl\":\"https://sunnydays.example/docs/noah-enrolment.pdf\"}");
        storeAdd("childdocuments", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + NOAH
                + "\",\"title\":\"Immunisation statement\",\"mediaurl\":\"https://sunnydays.example/docs/noah-statement.png\"}");
        ChildDocumentActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Noah", R.string.filter_view_document);
        RecyclerView list = CareReportsTest.list(screen, R.id.child_document_recycler_view, 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_child_document).performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        // The ".pdf" entry is handed to an outside viewer through a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The looper is idled between taps so the first tap's work is done before the second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_child_document).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.preview.PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The picture entry opens the in-app preview with its URL passed unchanged.
        assertEquals("https://sunnydays.example/docs/noah-statement.png", preview.getStringExtra("intent_preview_media"));
    }

    /** Staff create an injury report from Ava's page; it is stored for her with both signatures. */
    @Test
    public void injuryReportIsCreatedFromTheChildPage() throws Exception {
        au.com.dortelio.ui.injuryreport.InjuryReportActivity screen =
                fromChildMenu(signIn(STAFF, STAFF_PASSWORD), "Ava", R.string.create_injury_report);
        int[] required = {R.id.injury_report_edt_incident_date, R.id.injury_report_edt_incident_loc,
                R.id.injury_report_edt_incident_activity, R.id.injury_report_edt_incident_cause,
                R.id.injury_report_edt_incident_surrounding, R.id.injury_report_edt_incident_missing,
                R.id.injury_report_edt_incident_removed, R.id.injury_report_edt_action_medical_step,
                R.id.injury_report_edt_noti_director, R.id.injury_report_edt_noti_director_date,
                R.id.injury_report_edt_witness_name};
        // Each required field gets text; the location gets a unique value used later to find the
        // stored report, and the rest share one date-like text.
        for (int id : required) {
            ((TextView) screen.findViewById(id)).setText(id == R.id.injury_report_edt_incident_loc ? "Climbing frame" : "2027-02-03");
        }
        sign(screen.findViewById(R.id.injury_report_staff_sign));
        sign(screen.findViewById(R.id.injury_report_witness_sign));
        // Submission starts from the toolbar's filter button and is confirmed with the dialog's
        // positive button.
        screen.findViewById(R.id.toolbar_btn_filter).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            // Services are run on each poll because the signature uploads and the save may start
            // them one after another.
            runStartedServices(screen);
            return stored("injuries").stream().anyMatch(i -> i.toString().contains("Climbing frame"));
        });
        JsonObject report = stored("injuries").stream().filter(i -> i.toString().contains("Climbing frame")).findFirst().get();
        assertEquals(AVA, report.get("childid").getAsString());
        assertTrue(report.get("staffsignature").getAsString().endsWith(".png"));
        // Both the staff and witness signatures are stored as uploaded ".png" paths, under the
        // field names the stored record uses.
        assertTrue(report.get("witnessssignature").getAsString().endsWith(".png"));
    }

    /** Ava's injury report says when her parent was notified; the parent acknowledges it with the first type, Bump, and it is stored signed with that type. */
    @Test
    public void parentSignsTheInjuryReportAsABump() throws Exception {
        // Stored as the report form sends it: every text field present, empty where not filled.
        au.com.dortelio.entity.InjuryEntity form = new au.com.dortelio.entity.InjuryEntity();
        // Every public non-static String field of the entity is set to empty text, so the stored
        // report has every text field present.
        for (java.lang.reflect.Field field : form.getClass().getFields()) {
            if (field.getType() == String.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.set(form, "");
            }
        }
        JsonObject report = new JsonObject();
        // Gson serialises the entity, and each key is lower-cased to match how the backend stores
        // fields.
        new com.google.gson.Gson().toJsonTree(form).getAsJsonObject().entrySet().forEach(e -> report.add(e.getKey().toLowerCase(), e.getValue()));
        report.addProperty("centreid", "5f0000000000000000000001");
        report.addProperty("childid", AVA);
        report.addProperty("status", "unsigned");
        report.addProperty("parentnotified", "Olivia Smith");
        report.addProperty("parentnotifieddatetime", "03/02/2027 09:15");
        // The date is given in the backend's "$date" millisecond form.
        report.add("dateadded", com.google.gson.JsonParser.parseString("{\"$date\":1796000000000}"));
        storeAdd("injuries", report.toString());
        InjuryDetailActivity screen = fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.view_incident_report);
        // The report page is a pager fragment; its view must exist before its fields are read or
        // set.
        waitFor(() -> screen.injuryAdapter != null && screen.injuryAdapter.fragments.get(0) != null
                && screen.injuryAdapter.fragments.get(0).getView() != null);
        au.com.dortelio.ui.injurydetails.InjuryDetailFragment page =
                (au.com.dortelio.ui.injurydetails.InjuryDetailFragment) screen.injuryAdapter.fragments.get(0);
        // The notification line ends with the stored date-time text exactly as given.
        assertTrue(page.tvNotiParent.getText().toString(), page.tvNotiParent.getText().toString().endsWith("03/02/2027 09:15"));
        // Position 1 is the first incident type, which is saved as "Bump".
        page.spnIncidentType.setSelection(1);
        page.edtParentName.setText("Olivia Smith");
        sign(screen, page.svParent.signaturePad);
        screen.findViewById(R.id.toolbar_btn_filter).performClick();
        waitFor(() -> {
            runStartedServices(screen);
            // The status changes from "unsigned" to "signed" once the acknowledgement is saved.
            return "signed".equals(stored("injuries").get(0).get("status").getAsString());
        });
        assertEquals("Bump", stored("injuries").get(0).get("incidentacknowledge").getAsString());
    }

    /** Sent with a photo but the vaccination time left on Select, nothing is stored and the progress dialog goes; Send with a time then stores the record. */
    @Test
    public void immunisationWithoutATimeClosesItsProgress() throws Exception {
        au.com.dortelio.ui.immunisationrecord.ImmunisationRecordActivity screen =
                fromChildMenu(signIn(PARENT, PARENT_PASSWORD), "Ava", R.string.immunisation_record);
        java.io.File file = java.io.File.createTempFile("camera", ".png");
        java.nio.file.Files.write(file.toPath(), UploadServicesTest.png(android.graphics.Color.RED));
        au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
        photo.setMediaType("image");
        photo.setData(file.getPath());
        photo.setThumbnail(file.getPath());
        CareReportsTest.list(screen, R.id.immunisation_recycler_view, 1).getChildAt(0).findViewById(R.id.item_edit_media_btn_add).performClick();
        // The camera result comes back with a one-picture media list, so the send fails only for
        // the missing time.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("intent_injury_media", new java.util.ArrayList<>(List.of(photo))));
        clicksEnabled();
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Sending with the time still on its first position gives the selection error toast.
        assertEquals(screen.getString(R.string.err_immunisation_select), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        runStartedServices(screen);
        settleCalls();
        // The progress dialog must be gone after the failed send, even after pending services and
        // calls have run.
        assertEquals(false, screen.progressDialog.isAdded());
        assertTrue(stored("immunisations").isEmpty());
        // with a time picked, Send again stores the record
        ((android.widget.Spinner) screen.findViewById(R.id.immunisation_spn_time)).setSelection(3);
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        runStartedServices(screen);
        waitFor(screen::isFinishing);
        // Exactly one record: the first failed send stored nothing, and the second stored one.
        assertEquals(1, stored("immunisations").size());
    }
}
