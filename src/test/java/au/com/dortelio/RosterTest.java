package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Rostering and time sheets (jobs.md area J), against the stand-in backend. */
public class RosterTest extends BackendTest {

    @Before
    public void staffSignedIn() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
    }

    static Fragment page(ViewPager pager, int position) {
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    /** J1: the roster of a week (opened at a date, as a notification does) shows Monday's shift. */
    @Test
    public void rosterWeekShowsShifts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RosterActivity.class);
        intent.putExtra("intent_event_details", "2026-01-12");
        RosterActivity roster = Robolectric.buildActivity(RosterActivity.class, intent).setup().get();
        ViewPager pager = roster.findViewById(ViewIds.roster_viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        RecyclerView rv = CareReportsTest.list(page(pager, 0).requireView(), ViewIds.fm_roster_recycler_view, 1);
        List<String> texts = CareReportsTest.texts(rv);
        assertTrue(texts.toString(), texts.contains("Emma Walsh"));
    }

    /** J2: today's time sheet page lists the staff signed in today. */
    @Test
    public void timeSheetOfTodayListsStaff() throws Exception {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        JsonObject sheet = new JsonObject();
        sheet.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        sheet.addProperty("StaffName", "Emma Walsh");
        sheet.addProperty("ReportDate", today);
        sheet.addProperty("CheckInTime", "07:02");
        sheet.addProperty("RosterInTime", "07:00");
        sheet.addProperty("RosterOutTime", "15:00");
        CareReportsTest.post("staff/timesheets/update", "staff", sheet);
        StaffTimeSheetsActivity sheets = Robolectric.buildActivity(StaffTimeSheetsActivity.class).setup().get();
        ViewPager pager = sheets.findViewById(ViewIds.staff_time_sheets_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(370, pager.getCurrentItem());
        RecyclerView rv = CareReportsTest.list(page(pager, 370).requireView(), ViewIds.fm_staff_time_sheets_rv, 1);
        List<String> texts = CareReportsTest.texts(rv);
        assertTrue(texts.toString(), texts.contains("Emma Walsh"));
    }

    /**
     * J2: after a centre check-in, today's time sheet (task list, Staff Time Sheets) checks the
     * staff member out at the time picked on their row; their one time sheet of the day changes.
     */
    @Test
    public void timeSheetCheckOutChangesTheDaysSheet() throws Exception {
        android.app.Activity tasks = StaffHubTest.tasks();
        au.com.dortelio.ui.centercheckin.CentreCheckInActivity centre = StaffHubTest.openTask(tasks, tasks.getString(R.string.centre_check_in));
        waitFor(() -> centre.getString(R.string.check_in_centre).contentEquals(centre.btnSubmit.getText()));
        centre.btnSubmit.performClick();
        waitFor(() -> centre.getString(R.string.check_out_centre).contentEquals(centre.btnSubmit.getText()));

        StaffTimeSheetsActivity sheets = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_time_sheets));
        ViewPager pager = sheets.findViewById(ViewIds.staff_time_sheets_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        RecyclerView rv = CareReportsTest.list(page(pager, 370).requireView(), ViewIds.fm_staff_time_sheets_rv, 1);
        CareReportsTest.row(rv, "Emma Walsh").findViewById(ViewIds.item_time_sheet_imv_select_child).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.set(java.util.Calendar.HOUR_OF_DAY, 0);
        picked.set(java.util.Calendar.MINUTE, 1);
        ((app.roster.timesheet.TimeSheetAdapter) rv.getAdapter()).dialogConfig.listener.onDateSelected(picked.getTime());

        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        waitFor(() -> server.stored("timesheets").stream().anyMatch(t -> t.has("checkouttime")));
        List<com.google.gson.JsonObject> emmas = server.stored("timesheets").stream()
                .filter(t -> t.get("staffid").getAsString().equals("5f0000000000000000000201") && t.get("reportdate").getAsString().equals(today))
                .collect(java.util.stream.Collectors.toList());
        assertEquals(1, emmas.size());
        assertEquals("00:01", emmas.get(0).get("checkouttime").getAsString());
    }
}
