/*
 * Covers the roster and time sheet screens. A staff sign-in runs before each test, leaving the
 * task list in tasks for opening those screens. Data goes in through backend posts or direct edits
 * of stored records. The test then opens a screen, waits for its ViewPager adapter and reads the
 * RecyclerView in a page fragment. rosterFromNotification is the shared way into the roster: it
 * posts a roster notice, signs in as a parent and taps the first notification row. One test binds
 * TimeSheetAdapter by hand without any screen, and the last runs a centre check-in before checking
 * out from the time sheet.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import app.util.CustomPreferences;

import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Rostering and time sheets (area J), against the stand-in backend. */
public class RosterTest extends BackendTest {

    /** The task list that staff sign in to. */
    android.app.Activity tasks;

    @Before
    public void staffSignedIn() throws Exception {
        tasks = signIn(STAFF, STAFF_PASSWORD);
    }

    /**
     * FragmentStatePagerAdapter.instantiateItem returns the fragment already made for that
     * position, or makes one, so a page can be read without swiping to it.
     */
    static Fragment page(ViewPager pager, int position) {
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    /** Today's time sheet page lists the staff signed in today. */
    @Test
    public void timeSheetOfTodayListsStaff() throws Exception {
        // Today's date in the yyyy-MM-dd form that the sheet's ReportDate field uses.
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        JsonObject sheet = new JsonObject();
        sheet.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        sheet.addProperty("StaffName", "Emma Walsh");
        sheet.addProperty("ReportDate", today);
        sheet.addProperty("CheckInTime", "07:02");
        sheet.addProperty("RosterInTime", "07:00");
        sheet.addProperty("RosterOutTime", "15:00");
        // rostered hours, with no worked hours yet while not checked out
        sheet.addProperty("RosteredHours", "8h 0m");
        CareReportsTest.post("staff/timesheets/update", "staff", sheet);
        StaffTimeSheetsActivity sheets = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_time_sheets));
        ViewPager pager = sheets.findViewById(ViewIds.staff_time_sheets_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The screen opens on page 370, which the test reads as today's page; the sheet posted
        // above must appear on that page's list.
        assertEquals(370, pager.getCurrentItem());
        RecyclerView rv = CareReportsTest.list(page(pager, 370).requireView(), ViewIds.fm_staff_time_sheets_rv, 1);
        List<String> texts = CareReportsTest.texts(rv);
        assertTrue(texts.toString(), texts.contains("Emma Walsh"));
    }

    /** Staff Time Sheets left at once, before its pages are built 300 ms on, close without a crash. */
    @Test
    public void timeSheetsLeftAtOnceCloseWithoutACrash() throws Exception {
        StaffTimeSheetsActivity sheets = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_time_sheets));
        sheets.onBackPressed();
        // onBackPressed only finishes the activity, and Robolectric does not move the lifecycle on
        // by itself. The activity's controller is therefore read from its shadow by reflection, to
        // drive pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<?> screen =
                org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(sheets), "controller");
        screen.pause().stop().destroy();
        // Running the looper 500 ms on lets the page build, due 300 ms after opening, fire after
        // the screen is destroyed; the test passes if that causes no exception.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(sheets.isDestroyed());
    }

    /**
     * A roster notification dated on a Wednesday opens the roster at the week starting on
     * that Monday, each day with its own shifts, on the Wednesday's page.
     */
    @Test
    public void rosterNotificationOpensTheWeekOfItsDate() throws Exception {
        RosterActivity roster = rosterFromNotification();
        ViewPager pager = roster.findViewById(ViewIds.roster_viewpager);
        // Seven pages, one per day of the week.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        assertEquals("Mon \n Jan 12", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Sun \n Jan 18", pager.getAdapter().getPageTitle(6).toString());
        // Page 0 is Monday and page 6 Sunday, so the notice's Wednesday lands on page 2.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Switching to page 0 and settling lays out Monday's fragment, so its list has rows to
        // read.
        settle(roster);
        List<String> monday = CareReportsTest.texts(CareReportsTest.list(page(pager, 0).requireView(), ViewIds.fm_roster_recycler_view, 1));
        // Each day must list only its own shifts: one staff member on Monday, the other only on
        // Tuesday.
        assertTrue(monday.toString(), monday.contains("Emma Walsh") && !monday.contains("Liam Nguyen"));
        List<String> tuesday = CareReportsTest.texts(CareReportsTest.list(page(pager, 1).requireView(), ViewIds.fm_roster_recycler_view, 1));
        assertTrue(tuesday.toString(), tuesday.contains("Liam Nguyen") && !tuesday.contains("Emma Walsh"));
    }

    /** Opens the roster from a parent's notification of the week of 12 Jan 2026. */
    static RosterActivity rosterFromNotification() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "Roster");
        notice.addProperty("Message", "Your roster is out");
        // The "Roster" field carries the date that picks which week the roster opens on.
        notice.addProperty("Roster", "2026-01-14");
        CareReportsTest.post("notifications/send", "notification", notice);
        au.com.dortelio.ui.main.MainActivity main = (au.com.dortelio.ui.main.MainActivity) signIn(PARENT, PARENT_PASSWORD);
        main.findViewById(au.com.dortelio.us.R.id.main_bottom_btn_clock).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Waits for at least one row; firstRow then taps the top one, which is taken to be this
        // roster notice.
        waitFor(() -> items(NotificationsTest.list(main)) > 0);
        NotificationsTest.firstRow(main).findViewById(au.com.dortelio.us.R.id.item_notification_cv).performClick();
        return next(main);
    }

    /** The leave list names the weekday of each leave: day 5 is Friday. */
    @Test
    public void leaveListNamesTheDayOfTheLeave() throws Exception {
        // A leave entry is written straight into the first stored roster; its "day" of 5 must be
        // shown as Friday.
        stored("rosters").get(0).add("leave", com.google.gson.JsonParser.parseString(
                "[{\"staff\": \"Liam Nguyen\", \"staffid\": \"5f0000000000000000000202\", \"leavetype\": \"Annual\", \"day\": 5}]"));
        RosterActivity roster = rosterFromNotification();
        // The filter popup and the leave list must both be loaded before the toolbar menu is
        // opened.
        waitFor(() -> roster.mFilterPopup != null && roster.getMLeaveStaffs() != null);
        roster.findViewById(R.id.toolbar_btn_right).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView filters = CareReportsTest.lastPopupList();
        // The filter popup's last entry opens the leave dialog; performItemClick receives its
        // view, position and id.
        int last = filters.getAdapter().getCount() - 1;
        filters.performItemClick(filters.getChildAt(last), last, last);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The leave list is looked up in the dialog's decor view, since it is not part of the
        // activity's own views.
        RecyclerView leaves = CareReportsTest.list(dialog.getWindow().getDecorView(), R.id.dialog_roster_leave_recycler_view, 1);
        List<String> texts = CareReportsTest.texts(leaves);
        assertTrue(texts.toString(), texts.contains("Liam Nguyen") && texts.contains(roster.getString(R.string.friday)));
    }

    /** A time sheet row whose worked hours equal the rostered hours is not shown red. */
    @Test
    public void timeSheetRowWithExactlyTheRosteredHoursIsNotRed() throws Exception {
        android.app.Activity screen = signIn(STAFF, STAFF_PASSWORD);
        au.com.dortelio.entity.RosterEntity sheet = new au.com.dortelio.entity.RosterEntity("", null);
        sheet.staffName = "Emma Walsh";
        sheet.fromInOut = "7h 30m";
        sheet.rosterHours = "7h 30m";
        app.roster.timesheet.TimeSheetAdapter adapter = new app.roster.timesheet.TimeSheetAdapter(screen, "2026-01-14", (item, view, position) -> { });
        // Items are set on the adapter directly; worked and rostered hours are the same string, so
        // the row is the exact-match case.
        adapter.items = java.util.Collections.singletonList(sheet);
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        app.roster.timesheet.TimeSheetAdapter.TimeSheetViewHolder holder =
                (app.roster.timesheet.TimeSheetAdapter.TimeSheetViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // The total hours text is a Spanned, and its first colour span must use the normal
        // item_list_content colour.
        android.text.Spanned total = (android.text.Spanned) holder.totalHoursText.getText();
        android.text.style.ForegroundColorSpan[] spans = total.getSpans(0, total.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(androidx.core.content.ContextCompat.getColor(screen, au.com.dortelio.us.R.color.item_list_content),
                spans[0].getForegroundColor());
    }

    /**
     * After a centre check-in, today's time sheet (task list, Staff Time Sheets) checks the
     * staff member out at the time picked on their row; their one time sheet of the day changes.
     */
    @Test
    public void timeSheetCheckOutChangesTheDaysSheet() throws Exception {
        au.com.dortelio.ui.centercheckin.CentreCheckInActivity centre = StaffHubTest.openTask(tasks, tasks.getString(R.string.centre_check_in));
        // The button label changes from check-in to check-out once the check-in is recorded.
        waitFor(() -> centre.getString(R.string.check_in_centre).contentEquals(centre.btnSubmit.getText()));
        centre.btnSubmit.performClick();
        waitFor(() -> centre.getString(R.string.check_out_centre).contentEquals(centre.btnSubmit.getText()));

        StaffTimeSheetsActivity sheets = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_time_sheets));
        ViewPager pager = sheets.findViewById(ViewIds.staff_time_sheets_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        RecyclerView rv = CareReportsTest.list(page(pager, 370).requireView(), ViewIds.fm_staff_time_sheets_rv, 1);
        // The row's select icon opens a popup. Its first item sets up a time picker, whose
        // listener the test calls directly with the chosen time.
        CareReportsTest.row(rv, "Emma Walsh").findViewById(ViewIds.item_time_sheet_imv_select_child).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        java.util.Calendar picked = java.util.Calendar.getInstance();
        // Keeps today's date but sets the time to 00:01, so the stored check-out must read
        // "00:01".
        picked.set(java.util.Calendar.HOUR_OF_DAY, 0);
        picked.set(java.util.Calendar.MINUTE, 1);
        ((app.roster.timesheet.TimeSheetAdapter) rv.getAdapter()).dialogConfig.listener.onDateSelected(picked.getTime());

        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        // Waits until some stored time sheet has a check-out time.
        waitFor(() -> server.stored("timesheets").stream().anyMatch(t -> t.has("checkouttime")));
        List<com.google.gson.JsonObject> emmas = server.stored("timesheets").stream()
                .filter(t -> t.get("staffid").getAsString().equals("5f0000000000000000000201") && t.get("reportdate").getAsString().equals(today))
                .collect(java.util.stream.Collectors.toList());
        // One sheet for that staff id and day: the check-out must update the check-in's sheet, not
        // add a second one.
        assertEquals(1, emmas.size());
        assertEquals("00:01", emmas.get(0).get("checkouttime").getAsString());
    }
}
