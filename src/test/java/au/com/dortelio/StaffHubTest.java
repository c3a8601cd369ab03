package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.mystats.MyStatsActivity;
import au.com.dortelio.ui.report.listing.ReportListingActivity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity;
import au.com.dortelio.ui.staffprofile.StaffProfileActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Staff task hub and personal staff tools through the app's screens, against the stand-in backend. */
public class StaffHubTest extends BackendTest {

    static final String EDUCATOR = "liam.nguyen@sunnydays.example";
    static final String EDUCATOR_PASSWORD = "Educator#2024";

    @Test
    public void staffTaskListShowsTheTasks() throws Exception {
        Activity listing = tasks();
        waitFor(() -> items(listing.findViewById(R.id.report_listing_recycler_view)) > 0);
    }

    @Test
    public void centreCheckInChecksTheStaffIn() throws Exception {
        Activity tasks = tasks();
        CentreCheckInActivity screen = openTask(tasks, tasks.getString(R.string.centre_check_in));
        String checkIn = screen.getString(R.string.check_in_centre);
        waitFor(() -> checkIn.contentEquals(screen.btnSubmit.getText()));
        screen.btnSubmit.performClick();
        String done = screen.getString(R.string.msg_checked_in_centre);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.check_out_centre), screen.btnSubmit.getText().toString());
    }

    @Test
    public void roomCheckInAfterCentreCheckIn() throws Exception {
        Activity tasks = signIn(EDUCATOR, EDUCATOR_PASSWORD);
        CentreCheckInActivity centre = openTask(tasks, tasks.getString(R.string.centre_check_in));
        String checkIn = centre.getString(R.string.check_in_centre);
        waitFor(() -> checkIn.contentEquals(centre.btnSubmit.getText()));
        centre.btnSubmit.performClick();
        waitFor(() -> centre.getString(R.string.check_out_centre).contentEquals(centre.btnSubmit.getText()));

        // signed in again, the task list offers the room check-in
        tasks = signIn(EDUCATOR, EDUCATOR_PASSWORD);
        StaffCheckInActivity rooms = openTask(tasks, tasks.getString(R.string.staff_check_in));
        waitFor(() -> items(rooms.recyclerView) > 0);
        settle(rooms);
        rooms.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_room_ll).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String checkedIn = rooms.getString(R.string.checked_in);
        waitFor(() -> checkedIn.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myStatsShowsTheCounts() throws Exception {
        MyStatsActivity stats = fromMoreMenu(tasks(), R.string.my_stats);
        waitFor(() -> {
            TextView total = stats.findViewById(R.id.my_stats_tv_total_post);
            return total != null && total.getText().toString().matches("[0-9]+");
        });
    }

    @Test
    public void employeeDetailsSavesTheEdit() throws Exception {
        Activity tasks = tasks();
        EmployeeDetailsActivity details = fromMoreMenu(tasks, R.string.my_employee_details);
        waitFor(() -> "Emma".contentEquals(((EditText) details.findViewById(R.id.employee_details_edt_first_name)).getText()));
        ((EditText) details.findViewById(R.id.employee_details_edt_suburb)).setText("Newtown");
        ((EditText) details.findViewById(R.id.employee_details_edt_dob)).setText("1990-04-02");
        details.findViewById(R.id.toolbar_btn_right).performClick();
        String updated = details.getString(R.string.employee_details_updated);
        waitFor(() -> updated.equals(ShadowToast.getTextOfLatestToast()));

        EmployeeDetailsActivity again = fromMoreMenu(tasks, R.string.my_employee_details);
        waitFor(() -> "Newtown".contentEquals(((EditText) again.findViewById(R.id.employee_details_edt_suburb)).getText()));
    }

    @Test
    public void staffProfilesShowTheStaff() throws Exception {
        MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_staff).performClick();
        StaffProfileActivity profiles = next(settings);
        waitFor(() -> items(profiles.findViewById(R.id.staff_profile_recycler_view)) >= 2);
        settle(profiles);
        RecyclerView grid = profiles.findViewById(R.id.staff_profile_recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_staff_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profiles.getSupportFragmentManager().getFragments().size() > 0);
    }

    /** Drops screens started earlier and not opened, so that next() opens the one the coming tap starts. */
    static void drain() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Waits for the screen of that class that the app starts (dropping others it started meanwhile) and opens it. */
    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent started;
            while ((started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(screen, found[0]).setup().get();
        settle(activity);
        return activity;
    }

    /** From the task list, its close button (top right) to the home screen. */
    static au.com.dortelio.ui.main.MainActivity home(Activity tasks) throws InterruptedException {
        // the task list adds its page once the centre's configuration has come
        androidx.fragment.app.Fragment[] list = new androidx.fragment.app.Fragment[1];
        waitFor(() -> (list[0] = ((ReportListingActivity) tasks).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof au.com.dortelio.ui.report.listing.ListingFragment).findFirst().orElse(null)) != null);
        drain();
        list[0].requireView().findViewById(R.id.toolbar_btn_right).performClick();
        return open(au.com.dortelio.ui.main.MainActivity.class);
    }

    /** Signs in as staff on the sign-in screen and returns the task list it routes to. */
    static Activity tasks() throws InterruptedException {
        return tasksController().get();
    }

    /** Signs in as staff on the sign-in screen; the task list it routes to, with its controller (to leave it and come back). */
    static ActivityController<ReportListingActivity> tasksController() throws InterruptedException {
        settleCalls();
        app.util.AppUtils.saveUser(null);
        app.util.CentreConfig.saveConfig(null);
        drain();
        au.com.dortelio.ui.AuthActivity auth = openSignIn();
        typeSignIn(auth, STAFF, STAFF_PASSWORD);
        // screens of an earlier sign-in of the test may still start others meanwhile
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(auth).getNextStartedActivity()) != null) {
                if (ReportListingActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        ActivityController<ReportListingActivity> tasks = Robolectric.buildActivity(ReportListingActivity.class, started[0]).setup();
        settle(tasks.get());
        return tasks;
    }

    /** Taps the task list's row of that name (scrolled into view) and opens the screen it starts. */
    static <T extends Activity> T openTask(Activity tasks, String name) throws InterruptedException {
        return openTask(tasks, name, R.id.item_listing_ll);
    }

    /** Taps a view (the row, or its history or receipt icon) of the task list's row of that name. */
    static <T extends Activity> T openTask(Activity tasks, String name, int viewId) throws InterruptedException {
        // The list is looked up again while waiting: the task list adds it only once the centre's
        // configuration has come. The tasks follow that and the staff member's details, which may
        // take longer than one wait on a busy machine.
        for (int attempt = 1; items(tasks.findViewById(R.id.report_listing_recycler_view)) == 0; attempt++) {
            try {
                waitFor(() -> items(tasks.findViewById(R.id.report_listing_recycler_view)) > 0);
            } catch (AssertionError e) {
                if (attempt == 3) {
                    throw e;
                }
            }
        }
        RecyclerView list = tasks.findViewById(R.id.report_listing_recycler_view);
        for (int i = 0; i < items(list); i++) {
            list.scrollToPosition(i);
            settle(tasks);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && name.contentEquals(((TextView) row.itemView.findViewById(R.id.item_listing_lb)).getText())) {
                drain();
                row.itemView.findViewById(viewId).performClick();
                return next(tasks);
            }
        }
        throw new AssertionError("No task " + name);
    }

    /** Taps the task list's "more" button, then the item of its menu with those words, and opens the screen it starts. */
    static <T extends Activity> T fromMoreMenu(Activity tasks, int item) throws Exception {
        waitFor(() -> tasks.findViewById(R.id.report_listing_imv_more) != null);
        drain();
        tasks.findViewById(R.id.report_listing_imv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView menu = CareReportsTest.lastPopupList();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (tasks.getString(item).equals(((au.com.dortelio.entity.SettingEntity) menu.getAdapter().getItem(i)).getName())) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                return next(tasks);
            }
        }
        throw new AssertionError("No menu item " + tasks.getString(item));
    }

    static JsonObject stored(String kind, String id) {
        return server.stored(kind).stream().filter(d -> id.equals(d.get("id").getAsString())).findFirst().orElse(null);
    }

    /**
     * A staff member checks in to the centre from the task list; back on the list, the header
     * says where they are and the worked time runs.
     */
    @Test
    public void centreCheckInFromTheTaskListShowsStatusAndWorkedTime() throws Exception {
        ActivityController<ReportListingActivity> controller = tasksController();
        ReportListingActivity tasks = controller.get();
        // The task list adds its page (with the room line) once the centre's configuration has come.
        TextView[] where = new TextView[1];
        waitFor(() -> (where[0] = tasks.findViewById(R.id.report_listing_tv_room)) != null
                && "Currently not signed in anywhere".contentEquals(where[0].getText()));
        CentreCheckInActivity centre = openTask(tasks, tasks.getString(R.string.centre_check_in));
        waitFor(() -> centre.getString(R.string.check_in_centre).contentEquals(centre.btnSubmit.getText()));
        centre.btnSubmit.performClick();
        waitFor(() -> centre.getString(R.string.check_out_centre).contentEquals(centre.btnSubmit.getText()));
        assertEquals("centre checkin", stored("users", "5f0000000000000000000201").get("status").getAsString());

        controller.pause().resume();
        waitFor(() -> "Currently in the Centre".contentEquals(where[0].getText()));
        TextView worked = tasks.findViewById(R.id.report_listing_tv_worked_time);
        waitFor(() -> worked.getVisibility() == android.view.View.VISIBLE && worked.getText().toString().matches("00:0[0-9]:[0-5][0-9]"));

        // and checking out again: the header says so and the counter stops
        CentreCheckInActivity out = openTask(tasks, tasks.getString(R.string.centre_check_in));
        waitFor(() -> out.getString(R.string.check_out_centre).contentEquals(out.btnSubmit.getText()));
        out.btnSubmit.performClick();
        waitFor(() -> out.getString(R.string.check_in_centre).contentEquals(out.btnSubmit.getText()));
        controller.pause().resume();
        waitFor(() -> "Signed out of the Centre".contentEquals(where[0].getText()));
        waitFor(() -> worked.getVisibility() == android.view.View.GONE);
    }

    /** The task list's responsible-person panel names the staff member on duty and the centre's UV alert. */
    @Test
    public void responsiblePersonPanelNamesTheStaffOnDuty() throws Exception {
        Activity tasks = signIn(EDUCATOR, EDUCATOR_PASSWORD);
        waitFor(() -> {
            settle(tasks);
            TextView name = tasks.findViewById(R.id.responsive_person_tv_name_new);
            TextView uv = tasks.findViewById(R.id.responsive_person_tv_uv_new);
            return name != null && "Emma Walsh".contentEquals(name.getText()) && "UV Alert: 8".contentEquals(uv.getText());
        });
    }

    /** An empty first name is not saved; the field shows the error mark. */
    @Test
    public void employeeDetailsEmptyFirstNameIsNotSaved() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        EmployeeDetailsActivity details = Robolectric.buildActivity(EmployeeDetailsActivity.class, new Intent()).setup().get();
        EditText first = details.findViewById(R.id.employee_details_edt_first_name);
        waitFor(() -> "Emma".contentEquals(first.getText()));
        first.setText("");
        details.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(first.getCompoundDrawables()[2] != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("Emma", stored("users").get(0).get("firstname").getAsString());
    }
}
