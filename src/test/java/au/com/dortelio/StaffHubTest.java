package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.mystats.MyStatsActivity;
import au.com.dortelio.ui.report.listing.ReportListingActivity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity;
import au.com.dortelio.ui.staffprofile.StaffProfileActivity;
import au.com.dortelio.us.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Staff task hub and personal staff tools (G1-G7) through the app's screens, against the stand-in backend. */
public class StaffHubTest extends BackendTest {

    static final String EDUCATOR = "liam.nguyen@sunnydays.example";
    static final String EDUCATOR_PASSWORD = "Educator#2024";

    @Test
    public void staffTaskListShowsTheTasks() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        ReportListingActivity listing = Robolectric.buildActivity(ReportListingActivity.class,
                new Intent().putExtra("intent_select_task_from_login", true)).setup().get();
        waitFor(() -> items(listing.findViewById(R.id.report_listing_recycler_view)) > 0);
    }

    @Test
    public void centreCheckInChecksTheStaffIn() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        CentreCheckInActivity screen = Robolectric.buildActivity(CentreCheckInActivity.class, new Intent()).setup().get();
        String checkIn = screen.getString(R.string.check_in_centre);
        waitFor(() -> checkIn.contentEquals(screen.btnSubmit.getText()));
        screen.btnSubmit.performClick();
        String done = screen.getString(R.string.msg_checked_in_centre);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.check_out_centre), screen.btnSubmit.getText().toString());
    }

    @Test
    public void roomCheckInAfterCentreCheckIn() throws Exception {
        signIn(EDUCATOR, EDUCATOR_PASSWORD);
        CentreCheckInActivity centre = Robolectric.buildActivity(CentreCheckInActivity.class, new Intent()).setup().get();
        String checkIn = centre.getString(R.string.check_in_centre);
        waitFor(() -> checkIn.contentEquals(centre.btnSubmit.getText()));
        centre.btnSubmit.performClick();
        waitFor(() -> centre.getString(R.string.check_out_centre).contentEquals(centre.btnSubmit.getText()));

        StaffCheckInActivity rooms = Robolectric.buildActivity(StaffCheckInActivity.class, new Intent()).setup().get();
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
        signIn(STAFF, STAFF_PASSWORD);
        MyStatsActivity stats = Robolectric.buildActivity(MyStatsActivity.class, new Intent()).setup().get();
        waitFor(() -> {
            TextView total = stats.findViewById(R.id.my_stats_tv_total_post);
            return total != null && total.getText().toString().matches("[0-9]+");
        });
    }

    @Test
    public void employeeDetailsSavesTheEdit() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        EmployeeDetailsActivity details = Robolectric.buildActivity(EmployeeDetailsActivity.class, new Intent()).setup().get();
        waitFor(() -> "Emma".contentEquals(((EditText) details.findViewById(R.id.employee_details_edt_first_name)).getText()));
        ((EditText) details.findViewById(R.id.employee_details_edt_suburb)).setText("Newtown");
        ((EditText) details.findViewById(R.id.employee_details_edt_dob)).setText("1990-04-02");
        details.findViewById(R.id.toolbar_btn_right).performClick();
        String updated = details.getString(R.string.employee_details_updated);
        waitFor(() -> updated.equals(ShadowToast.getTextOfLatestToast()));

        EmployeeDetailsActivity again = Robolectric.buildActivity(EmployeeDetailsActivity.class, new Intent()).setup().get();
        waitFor(() -> "Newtown".contentEquals(((EditText) again.findViewById(R.id.employee_details_edt_suburb)).getText()));
    }

    @Test
    public void staffProfilesShowTheStaff() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        StaffProfileActivity profiles = Robolectric.buildActivity(StaffProfileActivity.class, new Intent()).setup().get();
        waitFor(() -> items(profiles.findViewById(R.id.staff_profile_recycler_view)) >= 2);
        settle(profiles);
        RecyclerView grid = profiles.findViewById(R.id.staff_profile_recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_staff_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profiles.getSupportFragmentManager().getFragments().size() > 0);
    }

    /** G6: an empty first name is not saved; the field shows the error mark. */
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
