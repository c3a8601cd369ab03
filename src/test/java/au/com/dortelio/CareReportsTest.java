package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.util.CustomPreferences;

import au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Staff daily care reports (area H), through the report screens, against the stand-in backend. */
public class CareReportsTest extends BackendTest {

    static final String AVA = "5f0000000000000000000401";

    /** The task list that staff sign in to. */
    Activity tasks;

    @Before
    public void staffSignedIn() throws Exception {
        tasks = signIn(STAFF, STAFF_PASSWORD);
    }

    // --- the app's ways in

    /** Taps the task of that name on the task list (its row, or the icon given) and opens the screen it starts. */
    <T extends Activity> T openReport(int task, int... icon) throws InterruptedException {
        return StaffHubTest.openTask(tasks, tasks.getString(task), icon.length == 0 ? R.id.item_listing_ll : icon[0]);
    }

    /** Waits for the list's adapter to hold at least [min] rows, then lays the rows out. */
    static RecyclerView list(Activity activity, int id, int min) throws Exception {
        return list(activity.getWindow().getDecorView(), id, min);
    }

    static RecyclerView list(View root, int id, int min) throws Exception {
        waitFor(() -> {
            return items(root.findViewById(id)) >= min;
        });
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The row showing the child's name. */
    static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name + " in " + texts(rv));
    }

    /** The list of the popup window shown last (a ListPopupWindow's drop-down). */
    static ListView lastPopupList() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field field = global.getDeclaredField("mViews");
        field.setAccessible(true);
        List<?> views = (List<?>) field.get(instance);
        for (int i = views.size() - 1; i >= 0; i--) {
            ListView list = find((View) views.get(i), ListView.class);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup list shown");
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // --- the backend, read back (and seeded for the history screens) as the app's calls do

    static String session() {
        return CustomPreferences.getString("pref_centre_id", "") + "/" + CustomPreferences.getString("pref_user_id", "")
                + "/" + CustomPreferences.getString("pref_user_tkn", "");
    }

    static JsonElement http(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static JsonArray get(String path) throws Exception {
        return http("GET", path, null).getAsJsonArray();
    }

    static JsonElement post(String path, String key, JsonObject fields) throws Exception {
        fields.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        fields.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        JsonObject body = new JsonObject();
        body.add(key, fields);
        return http("POST", path, body);
    }

    static JsonObject avaChange(String key, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("ChildId", AVA);
        o.addProperty("Child", "Ava Smith");
        o.addProperty("RoomId", "5f0000000000000000000102");
        o.addProperty(field, value);
        return o;
    }

    // --- one test per job

    /** The attendance page lists the children booked for the day (Mia, booked for today as a casual day if she has no regular day today). */
    @Test
    public void attendancePageListsTodaysChildren() throws Exception {
        JsonObject booking = new JsonObject();
        booking.addProperty("ChildId", "5f0000000000000000000403");
        booking.addProperty("RoomId", "5f0000000000000000000103");
        booking.addProperty("AttendanceDate", java.time.LocalDate.now().toString());
        String answer = post("casuals/book", "booking", booking).toString();
        assertTrue(answer, answer.contains("booked") || answer.contains("already_attending"));
        ReportActivity report = openReport(R.string.title_attendance);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        assertTrue(texts(rv).toString(), texts(rv).contains("Mia Brown"));
    }

    /** Picking a change type on a child's row records the nappy change. */
    @Test
    public void sytalioChangeIsRecorded() throws Exception {
        ReportActivity report = openReport(R.string.sytalio_changes);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        Spinner spinner = row(rv, "Noah Smith").findViewById(ViewIds.item_report_sytalio_spn);
        spinner.setSelection(1);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), 1, 1);
        String path = "tasks/nappychanges/get/" + session() + "/-";
        waitFor(() -> {
            try {
                return get(path).toString().contains("5f0000000000000000000402");
            } catch (Exception e) {
                return false;
            }
        });
        for (JsonElement change : get(path)) {
            if (change.getAsJsonObject().get("childid").getAsString().equals("5f0000000000000000000402")) {
                assertEquals("Wet", change.getAsJsonObject().get("changetype").getAsString());
            }
        }
    }

    /** Choosing "sleep" from a child's options records a sleep check. */
    @Test
    public void sleepCheckIsRecorded() throws Exception {
        ReportActivity report = openReport(R.string.sleep_check);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        row(rv, "Mia Brown").performClick();
        ListView options = lastPopupList();
        options.performItemClick(options.getChildAt(0), 0, 0);
        String path = "tasks/sleepcheckandsleeptimes/" + session() + "/all";
        waitFor(() -> {
            try {
                return get(path).toString().contains("5f0000000000000000000403");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A sleep check list refreshed with the server down stops refreshing on an empty list. */
    @Test
    public void sleepCheckRefreshWithTheServerDownShowsAnEmptyList() throws Exception {
        ReportActivity report = openReport(R.string.sleep_check);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rv.getParent();
        server.stop();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, items(report.findViewById(ViewIds.report_list_recycler_view)));
    }

    /** Tapping a child's row records the sunscreen application. */
    @Test
    public void sunscreenIsRecorded() throws Exception {
        ReportActivity report = openReport(R.string.sunscreen_application);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        row(rv, "Ava Smith").performClick();
        String path = "tasks/sunscreen/get/" + session();
        waitFor(() -> {
            try {
                return get(path).toString().contains(AVA);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The nappy-change history shows a recorded change. */
    @Test
    public void sytalioHistoryShowsChange() throws Exception {
        post("tasks/nappychanges/add", "sytalioChange", avaChange("sytalioChange", "ChangeType", "Soiled"));
        SytalioDetailActivity detail = openReport(R.string.sytalio_changes, R.id.item_listing_imv_2);
        RecyclerView rv = list(detail, ViewIds.report_details_recycler_view, 1);
        assertTrue(texts(rv).toString(), texts(rv).toString().contains("Soiled"));
    }

    /** The sleep-check history shows a recorded check. */
    @Test
    public void sleepCheckHistoryShowsCheck() throws Exception {
        post("tasks/sleepcheck/add", "sleepCheck", avaChange("sleepCheck", "Position", "Rest"));
        SleepCheckDetailsActivity detail = openReport(R.string.sleep_check, R.id.item_listing_imv_2);
        RecyclerView rv = list(detail, ViewIds.report_details_recycler_view, 1);
        assertTrue(texts(rv).toString(), texts(rv).toString().contains("Ava Smith"));
    }

    /** The daily-info history shows a row for each child of every room. */
    @Test
    public void dailyInfoHistoryListsChildren() throws Exception {
        DailyInfoDetailActivity detail = openReport(R.string.daily_info, R.id.item_listing_imv_2);
        ViewGroup children = detail.findViewById(R.id.view_daily_detail_ll_child);
        waitFor(() -> children.getChildCount() == 3);
        assertTrue(texts(children).toString(), texts(children).contains("Ava Smith"));
    }

    /** A room whose fetch fails no longer shows the children of the room shown before. */
    @Test
    public void dailyInfoHistoryFailedFetchLeavesNoChildrenOfTheRoomBefore() throws Exception {
        DailyInfoDetailActivity detail = Robolectric.buildActivity(DailyInfoDetailActivity.class).setup().get();
        ViewGroup children = detail.findViewById(R.id.view_daily_detail_ll_child);
        waitFor(() -> children.getChildCount() == 3);
        // The fetch for the next room answers with a server error, as ReportListCallback receives it.
        new app.util.ReportListCallback(detail::showReports).onResponse(null,
                retrofit2.Response.error(500, okhttp3.ResponseBody.create((okhttp3.MediaType) null, "")));
        assertEquals(texts(children).toString(), 0, children.getChildCount());
    }

    /** Staff record a bottle received from a parent: the task's third icon, a tagged child, the milk type and fridge time. */
    @Test
    public void bottleReceiptIsRecorded() throws Exception {
        android.app.Activity listing = signIn(STAFF, STAFF_PASSWORD);
        RecyclerView tasks = list(listing, R.id.report_listing_recycler_view, 1);
        row(tasks, listing.getString(R.string.title_bottle)).findViewById(R.id.item_listing_imv_3).performClick();
        au.com.dortelio.ui.bottlereceipt.BottleReceiptActivity bottle = next(listing);

        // Without a tagged child the form says so and sends nothing.
        bottle.findViewById(R.id.toolbar_btn_right).performClick();
        assertEquals(bottle.getString(R.string.please_tag_a_child), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        bottle.findViewById(R.id.bottle_receipt_edt_child_name).performClick();
        Intent pick = org.robolectric.Shadows.shadowOf(bottle).peekNextStartedActivityForResult().intent;
        android.app.Activity people = next(bottle);
        RecyclerView rv = list(people, R.id.tag_people_recycler_view, 3);
        row(rv, "Noah S").findViewById(R.id.item_people_ll).performClick();
        people.findViewById(R.id.toolbar_btn_right).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.Shadows.shadowOf(bottle).receiveResult(pick, org.robolectric.Shadows.shadowOf(people).getResultCode(),
                org.robolectric.Shadows.shadowOf(people).getResultIntent());

        bottle.findViewById(R.id.bottle_receipt_imv_select_child).performClick();
        ListView types = lastPopupList();
        types.performItemClick(types.getChildAt(1), 1, 1);
        assertEquals("Formula", ((TextView) bottle.findViewById(R.id.bottle_receipt_edt_milk_type)).getText().toString());
        ((TextView) bottle.findViewById(R.id.bottle_receipt_edt_fridge_time)).setText("2026-03-02 08:10");
        bottle.findViewById(R.id.bottle_receipt_cb_checked).performClick();
        bottle.findViewById(R.id.toolbar_btn_right).performClick();
        try {
            waitFor(() -> {
                try {
                    return stored("bottlereceipts").size() == 1;
                } catch (Exception e) {
                    return false;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(texts(bottle.getWindow().getDecorView()) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        JsonObject receipt = stored("bottlereceipts").get(0);
        assertEquals("5f0000000000000000000402", receipt.get("childid").getAsString());
        assertEquals("Formula", receipt.get("milktype").getAsString());
        assertEquals("2026-03-02 08:10", receipt.get("fridgetime").getAsString());
        // the Checked box is stored as checked, the visual check as not done
        assertEquals(true, receipt.get("checked").getAsBoolean());
        assertEquals(false, receipt.get("visualcheck").getAsBoolean());
        waitFor(() -> bottle.getString(R.string.bottle_receipt_recorded).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the change type at the position on the child's row of the nappy-change page. */
    static void recordChange(RecyclerView rv, String child, int type) {
        Spinner spinner = row(rv, child).findViewById(ViewIds.item_report_sytalio_spn);
        spinner.setSelection(type);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), type, type);
    }

    /**
     * A nappy change recorded from the task list's Nappy Changes page (and one of another
     * child) show in its history (the history icon), which orders them by the room the backend
     * kept with each.
     */
    @Test
    public void recordedNappyChangesShowInTheHistory() throws Exception {
        ReportActivity page = openReport(R.string.sytalio_changes);
        RecyclerView rv = list(page, ViewIds.report_list_recycler_view, 3);
        int before = server.stored("nappychanges").size();
        recordChange(rv, "Noah Smith", 1);
        waitFor(() -> server.stored("nappychanges").size() > before);
        assertEquals("Joeys", server.stored("nappychanges").get(before).get("roomname").getAsString());
        // another device records Ava's change, posting (as the app does) no room
        JsonObject ava = new JsonObject();
        ava.addProperty("ChildId", AVA);
        ava.addProperty("Child", "Ava Smith");
        ava.addProperty("ChangeType", "Soiled");
        post("tasks/nappychanges/add", "sytalioChange", ava);
        assertEquals(false, server.stored("nappychanges").get(server.stored("nappychanges").size() - 1).get("roomname").getAsString().isEmpty());
        SytalioDetailActivity history = openReport(R.string.sytalio_changes, R.id.item_listing_imv_2);
        RecyclerView changes = list(history, ViewIds.report_details_recycler_view, 4);
        assertTrue(texts(changes).toString(), texts(changes).containsAll(List.of("Noah Smith", "Ava Smith", "Emma Walsh")));
    }

    /**
     * Morning tea picked in the page's filter, "check all" and send records the meal for every
     * child listed (the page preselects the meal of the hour, so the test picks its own).
     */
    @Test
    public void dailyInfoCheckAllIsRecorded() throws Exception {
        ReportActivity report = openReport(R.string.daily_info);
        list(report, ViewIds.report_list_recycler_view, 3);
        Spinner meal = report.findViewById(ViewIds.report_list_spn_filter);
        for (int i = 0; i < meal.getCount(); i++) {
            if (report.getString(R.string.morning_tea).equals(meal.getItemAtPosition(i))) {
                meal.setSelection(i);
            }
        }
        settle(report);
        assertEquals(report.getString(R.string.morning_tea), meal.getSelectedItem());
        report.findViewById(R.id.report_list_cb_all).performClick();
        settle(report);
        report.findViewById(R.id.toolbar_btn_right).performClick();
        String recorded = report.getString(R.string.msg_daily_info_recorded);
        waitFor(() -> recorded.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        List<String> answers = new ArrayList<>();
        for (JsonObject day : stored("reports")) {
            answers.add(day.get("child").getAsString() + " " + (day.has("morningtea") ? day.get("morningtea").getAsString() : ""));
        }
        java.util.Collections.sort(answers);
        assertEquals("[Ava Smith yes, Mia Brown yes, Noah Smith yes]", answers.toString());
    }

    /**
     * 4.0 fl oz picked for Ava (the rows then bound again, as scrolling does) and a bottle time
     * of 10:30 sent from the bottle page show in its history, with the staff member who fed.
     */
    @Test
    public void bottleTimeIsStored() throws Exception {
        ReportActivity report = openReport(R.string.title_bottle);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        ((Spinner) row(rv, "Ava Smith").findViewById(ViewIds.item_report_bottle_spn)).setSelection(41);
        settle(report);
        rv.getAdapter().notifyDataSetChanged();
        settle(report);
        ((TextView) report.findViewById(ViewIds.report_list_edt_sytalio)).setText("10:30");
        report.findViewById(R.id.toolbar_btn_right).performClick();
        String recorded = report.getString(R.string.recorded);
        waitFor(() -> recorded.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        RecyclerView history = list(openReport(R.string.title_bottle, R.id.item_listing_imv_2), ViewIds.report_details_recycler_view, 6);
        assertTrue(texts(history).toString(), texts(history).containsAll(List.of("4.0 fl oz", "10:30 AM", "Emma Walsh")));
    }

    /** Two sunscreen applications recorded on the sunscreen page reach its history. */
    @Test
    public void sunscreenHistoryListsTheApplications() throws Exception {
        int before = stored("sunscreen").size();
        ReportActivity report = openReport(R.string.sunscreen_application);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 3);
        ((TextView) report.findViewById(ViewIds.report_list_edt_sytalio)).setText("09:15 am");
        row(rv, "Ava Smith").performClick();
        waitFor(() -> stored("sunscreen").size() == before + 1);
        // the page then lists the day's children again, Ava's row with the cream; Noah is tapped next
        settleCalls();
        rv = list(report, ViewIds.report_list_recycler_view, 3);
        assertTrue(((TextView) row(rv, "Ava Smith").findViewById(ViewIds.item_report_tv_name)).getCompoundDrawables()[2] != null);
        ((TextView) report.findViewById(ViewIds.report_list_edt_sytalio)).setText("01:30 pm");
        row(rv, "Noah Smith").performClick();
        waitFor(() -> stored("sunscreen").size() == before + 2);
        au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity history = openReport(R.string.sunscreen_application, R.id.item_listing_imv_2);
        // the history holds both (it lists them by the room picked, the staff member's own at first)
        waitFor(() -> history.getReports() != null && history.getReports().size() == before + 2);
    }

    /** In the sleep-check history, a check's delete asks first, then removes that check. */
    @Test
    public void sleepCheckHistoryDeletesACheck() throws Exception {
        post("tasks/sleepcheck/add", "sleepCheck", avaChange("sleepCheck", "Position", "Back"));
        post("tasks/sleepcheck/add", "sleepCheck", avaChange("sleepCheck", "Position", "Side"));
        int before = stored("sleepchecks").size();
        SleepCheckDetailsActivity detail = openReport(R.string.sleep_check, R.id.item_listing_imv_2);
        RecyclerView rv = list(detail, ViewIds.report_details_recycler_view, 3);
        View delete = null;
        for (int i = 0; i < rv.getChildCount() && delete == null; i++) {
            delete = rv.getChildAt(i).findViewById(ViewIds.item_sytalio_btn_delete);
        }
        delete.performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored("sleepchecks").size() == before - 1);
    }

    /** Tapping a booked child's row on today's attendance page asks to sign them in; OK signs them in. */
    @Test
    public void attendanceRowSignsTheChildIn() throws Exception {
        // The page offers signing only for today: the host's clock is set to today's date
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        // Noah is booked as a casual for today, so he is listed whatever the weekday
        storeAdd("casuals", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"5f0000000000000000000402\","
                + "\"roomid\":\"5f0000000000000000000101\",\"attendancedate\":\"" + today + "\"}");
        ReportActivity report = openReport(R.string.title_attendance);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        row(rv, "Noah Smith").findViewById(ViewIds.item_attendance_report_ll).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.do_you_want_to_sign_child_in, "Noah Smith"),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            for (JsonObject a : stored("attendances")) {
                if ("5f0000000000000000000402".equals(a.get("childid").getAsString()) && a.has("signinparentid")
                        && a.get("attendancedate").getAsString().startsWith(today)) {
                    return true;
                }
            }
            return false;
        });
    }
    static int bottles() {
        int n = 0;
        for (JsonObject day : stored("reports")) {
            n += day.has("bottle") && day.get("bottle").isJsonArray() ? day.getAsJsonArray("bottle").size() : 0;
        }
        return n;
    }

    /** A bottle recorded on the bottles page shows in its history (the task's history icon); its delete asks, then removes it. */
    @Test
    public void bottleHistoryDeletesABottle() throws Exception {
        ReportActivity report = openReport(R.string.title_bottle);
        list(report, ViewIds.report_list_recycler_view, 3);
        int before = bottles();
        ((TextView) report.findViewById(ViewIds.report_list_edt_sytalio)).setText("11:45");
        report.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(() -> bottles() > before);
        int recorded = bottles();
        Activity history = openReport(R.string.title_bottle, R.id.item_listing_imv_2);
        RecyclerView rv = list(history, ViewIds.report_details_recycler_view, 2);
        View delete = null;
        for (int i = 0; i < rv.getChildCount() && delete == null; i++) {
            delete = rv.getChildAt(i).findViewById(ViewIds.item_bottle_detail_btn_delete);
        }
        delete.performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> bottles() == recorded - 1);
    }

    static final String NOAH = "5f0000000000000000000402";

    /**
     * Today's attendance page, opened from the task list's Attendance row, with the children booked
     * as casuals for today in Joeys (so listed whatever the weekday) and the host's clock on today.
     */
    static ReportActivity attendanceToday(String... children) throws Exception {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        for (String child : children) {
            storeAdd("casuals", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + child + "\","
                    + "\"roomid\":\"5f0000000000000000000101\",\"attendancedate\":\"" + today() + "\"}");
        }
        Activity tasks = StaffHubTest.tasks();
        return StaffHubTest.openTask(tasks, tasks.getString(R.string.title_attendance));
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    /** Noah's entry of today in the stand-in's store, signed in at 08:05 by his mother (and out at 15:10 by her when [out]). */
    static void noahSignedIn(boolean out) {
        long at = java.time.LocalDate.now().atTime(8, 5).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        storeAdd("attendances", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + NOAH + "\",\"child\":\"Noah Smith\","
                + "\"attendancedate\":\"" + today() + "\",\"roomid\":\"5f0000000000000000000101\",\"roomname\":\"Joeys\",\"attending\":true,"
                + "\"signinparentid\":\"5f0000000000000000000301\",\"signinparent\":\"Olivia Smith\",\"signin\":{\"$date\":" + at + "}"
                + (out ? ",\"signoutparentid\":\"5f0000000000000000000301\",\"signoutparent\":\"Olivia Smith\",\"signout\":{\"$date\":" + (at + 7 * 3600000L) + "}" : "")
                + "}");
    }

    static List<JsonObject> noahsEntries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : stored("attendances")) {
            if (NOAH.equals(a.get("childid").getAsString()) && a.get("attendancedate").getAsString().startsWith(today())) {
                out.add(a);
            }
        }
        return out;
    }

    /** Tapping a signed-in child's row asks to sign them out; OK signs them out, and the row says by whom. */
    @Test
    public void attendanceRowSignsTheChildOut() throws Exception {
        noahSignedIn(false);
        ReportActivity report = attendanceToday();
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        row(rv, "Noah Smith").findViewById(ViewIds.item_attendance_report_ll).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.do_you_want_to_sign_child_out, "Noah Smith"),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String done = report.getString(R.string.child_checked_out_successfully);
        waitFor(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, noahsEntries().size());
        assertEquals("5f0000000000000000000201", noahsEntries().get(0).get("signoutparentid").getAsString());
        waitFor(() -> {
            try {
                return texts(list(report, ViewIds.report_list_recycler_view, 1)).toString().contains("Signed out by Emma Walsh");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A booked child's "Not Attending" marks them so for the day; the page says so and lists them as not attending. */
    @Test
    public void attendanceNotAttendingMarksTheChild() throws Exception {
        ReportActivity report = attendanceToday(AVA);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        row(rv, "Ava Smith").findViewById(ViewIds.item_attendance_btn_not_att).performClick();
        String done = report.getString(R.string.msg_not_attendance_success_staff);
        waitFor(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        JsonObject entry = null;
        for (JsonObject a : stored("attendances")) {
            if (AVA.equals(a.get("childid").getAsString()) && a.get("attendancedate").getAsString().equals(today())) {
                entry = a;
            }
        }
        assertEquals(false, entry.get("attending").getAsBoolean());
        assertEquals("Emma Walsh", entry.get("staff").getAsString());
        // the reloaded page shows her row as not attending: a tap says so instead of asking to sign in
        waitFor(() -> {
            try {
                return row(list(report, ViewIds.report_list_recycler_view, 1), "Ava Smith")
                        .findViewById(ViewIds.item_report_view_front).isSelected();
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
        row(list(report, ViewIds.report_list_recycler_view, 1), "Ava Smith").findViewById(ViewIds.item_attendance_report_ll).performClick();
        assertEquals(report.getString(R.string.child_marked_not_attending), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A signed-out child's "New Entry" adds an entry for the day, and the row then offers to sign them in again. */
    @Test
    public void attendanceNewEntryLetsTheChildSignInAgain() throws Exception {
        noahSignedIn(true);
        ReportActivity report = attendanceToday();
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        View newEntry = row(rv, "Noah Smith").findViewById(ViewIds.item_attendance_btn_new_entry);
        assertEquals(View.VISIBLE, newEntry.getVisibility());
        newEntry.performClick();
        String done = report.getString(R.string.msg_new_entry);
        waitFor(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(2, noahsEntries().size());
        assertEquals(false, noahsEntries().get(1).has("signinparentid"));
        waitFor(() -> {
            for (Object item : ((app.base.list.BaseRecyclerAdapter<?>) rv.getAdapter()).items) {
                au.com.dortelio.entity.ReportEntity child = (au.com.dortelio.entity.ReportEntity) item;
                if (NOAH.equals(child.getChildId()) && child.getAttendances().size() == 2) {
                    return true;
                }
            }
            return false;
        });
        row(list(report, ViewIds.report_list_recycler_view, 1), "Noah Smith").findViewById(ViewIds.item_attendance_report_ll).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.do_you_want_to_sign_child_in, "Noah Smith"),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    /** "Change Room" on a child's row, another room picked and Update: the day's entry moves to that room. */
    @Test
    public void attendanceChangeRoomMovesTheChild() throws Exception {
        ReportActivity report = attendanceToday(NOAH);
        RecyclerView rv = list(report, ViewIds.report_list_recycler_view, 1);
        row(rv, "Noah Smith").findViewById(ViewIds.item_attendance_btn_change_room).performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rooms = list(dialog, R.id.dialog_change_room_recycler_view, 3);
        row(rooms, "Koalas").findViewById(R.id.item_room_ll).performClick();
        dialog.findViewById(R.id.dialog_change_room_btn_update).performClick();
        String done = report.getString(R.string.attendance_room_updated);
        waitFor(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, noahsEntries().size());
        assertEquals("5f0000000000000000000102", noahsEntries().get(0).get("roomid").getAsString());
        assertEquals("Koalas", noahsEntries().get(0).get("roomname").getAsString());
    }

    /** The Attendance task's week (its second icon): a tick under the day a child was signed in, a cross on a not-attending day, and each day's count. */
    @Test
    public void attendanceWeekShowsEachChildsDays() throws Exception {
        // Today, or on a weekend the Wednesday of the week shown (on Sunday, the next one)
        java.time.LocalDate today = java.time.LocalDate.now();
        int day = today.getDayOfWeek().getValue() <= 5 ? today.getDayOfWeek().getValue() - 1 : 2;
        int other = (day + 1) % 5;
        java.time.LocalDate monday = today.plusDays(1).with(java.time.DayOfWeek.MONDAY);
        storeAdd("attendances", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"5f0000000000000000000403\",\"child\":\"Mia Brown\","
                + "\"attendancedate\":\"" + monday.plusDays(day) + "\",\"roomid\":\"5f0000000000000000000103\",\"roomname\":\"Wombats\",\"attending\":true,"
                + "\"signinparentid\":\"5f0000000000000000000302\",\"signinparent\":\"Jack Brown\",\"signin\":{\"$date\":" + System.currentTimeMillis() + "}}");
        storeAdd("attendances", "{\"centreid\":\"5f0000000000000000000001\",\"childid\":\"" + AVA + "\",\"child\":\"Ava Smith\","
                + "\"attendancedate\":\"" + monday.plusDays(other) + "\",\"roomid\":\"5f0000000000000000000102\",\"roomname\":\"Koalas\",\"attending\":false}");
        Activity week = openReport(R.string.title_attendance, R.id.item_listing_imv_2);
        ViewGroup names = week.findViewById(ViewIds.view_daily_detail_ll_child);
        ViewGroup grid = week.findViewById(ViewIds.view_daily_detail_ll_info);
        waitFor(() -> names.getChildCount() > 0);
        int[] icons = {ViewIds.item_view_attendance_imv_mon, ViewIds.item_view_attendance_imv_tue, ViewIds.item_view_attendance_imv_wed,
                ViewIds.item_view_attendance_imv_thu, ViewIds.item_view_attendance_imv_fri};
        int[] counts = {ViewIds.item_view_attendance_header_mon_no, ViewIds.item_view_attendance_header_tue_no,
                ViewIds.item_view_attendance_header_wed_no, ViewIds.item_view_attendance_header_thu_no, ViewIds.item_view_attendance_header_fri_no};
        android.widget.ImageView mia = null;
        android.widget.ImageView ava = null;
        for (int i = 0; i < names.getChildCount(); i++) {
            if (texts(names.getChildAt(i)).contains("Mia Brown")) {
                mia = grid.getChildAt(i).findViewById(icons[day]);
            } else if (texts(names.getChildAt(i)).contains("Ava Smith")) {
                ava = grid.getChildAt(i).findViewById(icons[other]);
            }
        }
        assertEquals(View.VISIBLE, mia.getVisibility());
        assertEquals(R.drawable.ic_across_service_green, org.robolectric.Shadows.shadowOf(mia.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, ava.getVisibility());
        assertEquals(R.drawable.ic_across_service_x, org.robolectric.Shadows.shadowOf(ava.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 5; i++) {
            assertEquals(i == day ? "#1" : "#0", ((TextView) week.findViewById(counts[i])).getText().toString());
        }
    }
}
