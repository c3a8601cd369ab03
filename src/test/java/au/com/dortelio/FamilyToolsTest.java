/*
 * Drives parent and staff features end to end through the app's real screens under Robolectric,
 * then checks what each screen shows or what the backend stored. Each test signs in or opens the
 * staff task list, reaches a screen by clicks, and uses next to take the activity that the
 * previous one started. It then waits on asynchronous loading and asserts on views, toasts,
 * started intents or server.stored collections. The static helpers popupItem, openStaffDocument,
 * openExcursion and openFromSideMenu hold the navigation that several tests share. Stored
 * collections persist between tests, so casualBookingsAndWaitlistLoad counts existing bookings
 * before it compares.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import au.com.dortelio.ui.casualbooking.CasualBookingActivity;
import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.view.DayAvailabilityView;
import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.helpfulwebsite.HelpfulWebsiteActivity;
import au.com.dortelio.ui.newsletter.NewsletterActivity;
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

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

    /** The helpful websites of the centre are listed. */
    @Test
    public void helpfulWebsitesAreListed() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_website).performClick();
        HelpfulWebsiteActivity screen = next(settings);
        RecyclerView list = screen.findViewById(R.id.website_recycler_view);
        // Exactly one website row is expected, so an empty or doubled list fails by timing out
        // here.
        waitFor(() -> items(list) == 1);
    }

    /** The centre's contact details are shown. */
    @Test
    public void centreContactDetailsAreShown() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_contact).performClick();
        ContactActivity screen = next(settings);
        TextView centre = screen.findViewById(R.id.contact_tv_centre);
        waitFor(() -> centre.getText().length() > 0);
        // Waiting on any non-empty centre text first ensures the contact data has arrived before
        // the exact values are compared.
        assertEquals("Sunny Days Early Learning", centre.getText().toString());
        assertEquals("07 3000 0000", ((TextView) screen.findViewById(R.id.contact_tv_phone)).getText().toString());
    }

    /** The latest curriculum programs (a weekly one and a custom one) are listed and a tap opens the program detail. */
    @Test
    public void curriculumProgramsListedAndOpen() throws Exception {
        CurriculumActivity screen = ChildProfileTest.fromDrawer(signIn(PARENT, PARENT_PASSWORD), "Show More");
        RecyclerView list = screen.findViewById(R.id.curriculum_program_rv);
        waitFor(() -> items(list) == 2);
        // The item listener is called directly with the adapter's first item and position 0, not
        // through a tapped row, so only the intent it starts is checked.
        screen.onItemClick(screen.adapter.items.get(0), list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent has to carry the program's id under this extra key;
        // ProgramDetailActivity reads nothing else to pick the program.
        assertEquals("5f0000000000000000000c01", next.getStringExtra("intent_program_detail"));
    }

    /** A parent changes their suburb; reopening the screen shows the stored value. */
    @Test
    public void parentDetailsUpdateIsStored() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_manage_details).performClick();
        ParentDetailsActivity screen = next(settings);
        TextView email = screen.findViewById(R.id.parent_details_edt_email);
        // The email field is filled only when the parent's record loads; editing the suburb before
        // that could be overwritten by the load.
        waitFor(() -> PARENT.equals(email.getText().toString()));
        ((TextView) screen.findViewById(R.id.parent_details_edt_suburb)).setText("Ashgrove");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // the screen says the parent's details (not an employee's) were updated
        waitFor(() -> "Your details have been updated.".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening from the same settings screen makes next return a fresh ParentDetailsActivity,
        // so the suburb shown must come back from storage rather than from the edited view.
        settings.findViewById(R.id.setting_btn_manage_details).performClick();
        ParentDetailsActivity again = next(settings);
        TextView suburb = again.findViewById(R.id.parent_details_edt_suburb);
        waitFor(() -> "Ashgrove".contentEquals(suburb.getText()));
    }

    /** A parent sends the morning handover for their child; the form closes on "recorded". */
    @Test
    public void morningHandoverIsSent() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        // the centre has the handover feature, so the home screen's "+" offers the handover form
        popupItem(main, R.drawable.ic_popup_handover).performClick();
        HandOverActivity screen = next(main);
        Spinner child = screen.findViewById(R.id.report_list_spn_room);
        // The spinner has no adapter until the screen fills it with children, so waiting on it
        // makes sure the form is ready before the comment is sent.
        waitFor(() -> child.getAdapter() != null);
        ((TextView) screen.findViewById(R.id.handover_edt_comment)).setText("Slept well");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // Finishing is the screen's response to a recorded handover; a rejected send keeps it open
        // and the wait times out.
        waitFor(screen::isFinishing);
    }

    /** A program opened from the curriculum list shows its room and week. */
    @Test
    public void programDetailShowsProgram() throws Exception {
        CurriculumActivity programs = ChildProfileTest.fromDrawer(signIn(PARENT, PARENT_PASSWORD), "Show More");
        RecyclerView list = programs.findViewById(R.id.curriculum_program_rv);
        waitFor(() -> items(list) == 2);
        programs.onItemClick(programs.adapter.items.get(0), list, 0);
        ProgramDetailActivity screen = next(programs);
        TextView room = screen.findViewById(R.id.program_detail_tv_room);
        waitFor(() -> room.getText().toString().contains("Koalas"));
        assertTrue(((TextView) screen.findViewById(R.id.program_detail_tv_week_commencing)).getText().toString().contains("2024-03-04"));
    }

    /** The newsletters screen loads the centre's newsletter list (none seeded). */
    @Test
    public void newslettersLoad() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_newsletter).performClick();
        NewsletterActivity screen = next(settings);
        RecyclerView list = screen.findViewById(R.id.newsletter_recycler_view);
        waitFor(() -> list.getAdapter() != null && items(list) == 0);
    }

    /** My casual bookings and waitlist load merged into one list (none seeded; casualDayIsBookedFromNextWeeksAvailability may have booked one). */
    @Test
    public void casualBookingsAndWaitlistLoad() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        // Booked places are counted before the screen opens because another test may already have
        // stored a casual booking; the merged list must then hold casuals plus waitlist entries,
        // for example 1 + 0 = 1.
        int booked = server.stored("casuals").size() + server.stored("casualwaitlist").size();
        popupItem(main, R.drawable.ic_popup_booking).performClick();
        CasualBookingActivity booking = next(main);
        // On the booking screen the toolbar's right button opens the list of the parent's own
        // bookings.
        booking.findViewById(R.id.toolbar_btn_right).performClick();
        CasualDetailActivity screen = next(booking);
        RecyclerView list = screen.findViewById(R.id.casual_detail_recycler_view);
        waitFor(() -> list.getAdapter() != null && items(list) == booked);
    }
    /**
     * A parent opens a policy with questions from the documents list, answers them on the
     * questions screen (its toolbar button opens it), adds a note and sends; the screen closes with
     * the backend's acknowledgement.
     */
    @Test
    public void documentQuestionsAreAnsweredAndSent() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_documents).performClick();
        DocumentActivity documents = next(settings);
        // The shared helper yields the document list once it shows the expected number of rows,
        // here 2.
        RecyclerView list = CareReportsTest.list(documents, R.id.document_recycler_view, 2);
        CareReportsTest.row(list, "Sun safety policy").performClick();
        DocumentDetailActivity detail = next(documents);
        // The toolbar's filter button acts as the Acknowledge action on this screen, and for a
        // policy with questions it opens the questions screen.
        View acknowledge = detail.findViewById(R.id.toolbar_btn_filter);
        assertEquals(View.VISIBLE, acknowledge.getVisibility());
        acknowledge.performClick();
        DocumentQuestionActivity questions = next(detail);
        LinearLayout rows = questions.findViewById(R.id.document_question_ll_quests);
        // One row is inflated per question, so the two seeded questions give two rows in order.
        assertEquals(2, rows.getChildCount());
        assertEquals("Have you read the policy?",
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_document_question_quest)).getText().toString());
        ((SwitchCompat) rows.getChildAt(0).findViewById(R.id.item_document_question_ans)).setChecked(true);
        ((EditText) questions.findViewById(R.id.document_question_edt_note)).setText("Hat is in her bag");
        questions.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(questions::isFinishing);
        // The questions screen reports success to its caller through RESULT_OK as it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
    }

    /** The home screen's "+" item with that icon (the popup is opened first). */
    static View popupItem(Activity main, int icon) {
        // The popup items exist only after the centre button opens the popup, and settle lets that
        // layout finish before the search.
        main.findViewById(R.id.main_bottom_btn_center).performClick();
        settle(main);
        ViewGroup popup = main.findViewById(R.id.main_rl_popup);
        // Each popup child is searched for its image view, whose tag holds the drawable id of its
        // icon.
        for (int i = 0; i < popup.getChildCount(); i++) {
            View button = popup.getChildAt(i).findViewById(R.id.main_popup_imv);
            // Boxing icon and calling equals on it copes with a null tag or a tag that is not an
            // Integer; both simply don't match.
            if (button != null && Integer.valueOf(icon).equals(button.getTag())) {
                return button;
            }
        }
        // No item carries that icon, for example because the centre lacks the feature, so the
        // calling test fails here.
        throw new AssertionError("No popup item");
    }

    /**
     * A parent opens casual booking from the home screen's "+", goes to next week (every day
     * ahead, each with places) and books Thursday for Ava, who does not come on Thursdays.
     */
    @Test
    public void casualDayIsBookedFromNextWeeksAvailability() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        popupItem(main, R.drawable.ic_popup_booking).performClick();
        CasualBookingActivity booking = next(main);
        LinearLayout days = booking.findViewById(ViewIds.casual_booking_ll_days);
        // The week strip always holds seven day views once loaded.
        waitFor(() -> days.getChildCount() == 7);
        // The right arrow moves the strip to the following week.
        booking.findViewById(ViewIds.casual_booking_imv_right).performClick();
        // After the move the first and fourth days must be enabled, which only happens once the
        // next week's availability has loaded.
        waitFor(() -> days.getChildCount() == 7 && days.getChildAt(0).isEnabled() && days.getChildAt(3).isEnabled());
        // Index 3 is taken as Thursday, the fourth view in the strip.
        DayAvailabilityView thursday = (DayAvailabilityView) days.getChildAt(3);
        // The date is captured from the view's data so the stored booking can be matched without
        // computing next Thursday here.
        String date = thursday.dayAvailability.attendanceDate;
        assertEquals(booking.getString(R.string.available), thursday.tvStatus.getText().toString());
        thursday.performClick();
        booking.findViewById(ViewIds.casual_booking_btn_submit).performClick();
        waitFor(() -> booking.getString(R.string.casual_booked).equals(ShadowToast.getTextOfLatestToast()));
        // The first stored casual is this booking; its child and date must match the day that was
        // tapped.
        JsonObject booked = server.stored("casuals").get(0);
        assertEquals("5f0000000000000000000401", booked.get("childid").getAsString());
        assertEquals(date, booked.get("attendancedate").getAsString());
    }

    /** Opens the staff document of that title from the task list (Staff Documents). */
    static DocumentDetailActivity openStaffDocument(String title) throws Exception {
        // Staff documents are reached from the staff task list, so each call starts a new
        // task-list session.
        Activity tasks = StaffHubTest.tasks();
        Activity documents = StaffHubTest.openTask(tasks, tasks.getString(R.string.staff_document));
        RecyclerView list = documents.findViewById(R.id.document_recycler_view);
        // The row is found by the title text in its document-title view and clicked to open the
        // detail.
        ComplianceTest.row(documents, list, R.id.item_document_tv_doc, title).performClick();
        return next(documents);
    }

    /** Feedback on a staff document (task list, Staff Documents, the feedback button) is stored with the document's id. */
    @Test
    public void documentFeedbackKeepsTheDocumentId() throws Exception {
        DocumentDetailActivity document = openStaffDocument("Staff handbook");
        // On a staff document the toolbar's right button opens the feedback form.
        document.findViewById(R.id.toolbar_btn_right).performClick();
        FeedbackActivity feedback = next(document);
        ((EditText) feedback.findViewById(R.id.feedback_edt_msg)).setText("Page 4 lists the old fire exit");
        feedback.findViewById(R.id.feedback_btn_send).performClick();
        waitFor(() -> !server.stored("feedback").isEmpty());
        JsonObject stored = server.stored("feedback").get(0);
        assertEquals("Page 4 lists the old fire exit", stored.get("feedback").getAsString());
        // The feedback entry has to carry the id of the document it was sent from, not just the
        // message text.
        assertEquals("5f0000000000000000000602", stored.get("documentid").getAsString());
    }

    /** A staff member acknowledges a staff document; reopened, it offers no Acknowledge. */
    @Test
    public void acknowledgedDocumentIsNotOfferedAgain() throws Exception {
        DocumentDetailActivity document = openStaffDocument("Staff handbook");
        View acknowledge = document.findViewById(R.id.toolbar_btn_filter);
        assertEquals(View.VISIBLE, acknowledge.getVisibility());
        acknowledge.performClick();
        // Acknowledging hides the button once the backend accepts it.
        waitFor(() -> acknowledge.getVisibility() == View.GONE);
        // A fresh navigation reloads the document from the backend, so a GONE button proves the
        // acknowledgement was stored, not just hidden locally.
        DocumentDetailActivity again = openStaffDocument("Staff handbook");
        assertEquals(View.GONE, again.findViewById(R.id.toolbar_btn_filter).getVisibility());
    }

    /** Opens the excursion from its notification (home screen, notifications tab, the notification's row). */
    static au.com.dortelio.ui.excursion.ExcursionActivity openExcursion(Activity main) throws Exception {
        // The clock button switches the home screen to its notifications tab.
        main.findViewById(R.id.main_bottom_btn_clock).performClick();
        settle(main);
        RecyclerView list = main.findViewById(R.id.notifications_recycler_view);
        waitFor(() -> items(list) > 0);
        View row = null;
        // Each position is scrolled into view and laid out before its holder is read, since
        // findViewHolderForAdapterPosition gives nothing for rows not on screen; the loop stops at
        // the first row whose texts mention the museum visit.
        for (int i = 0; i < items(list) && row == null; i++) {
            list.scrollToPosition(i);
            settle(main);
            View shown = list.findViewHolderForAdapterPosition(i).itemView;
            row = CareReportsTest.texts(shown).toString().contains("museum visit") ? shown : null;
        }
        // With no match row is still null and this click throws, failing the calling test.
        row.findViewById(ViewIds.item_notification_cv).performClick();
        au.com.dortelio.ui.excursion.ExcursionActivity excursion = next(main);
        // Settling lets the excursion screen finish loading before callers fill its fields.
        settle(excursion);
        return excursion;
    }

    /**
     * A parent signs the excursion permission (from its notification) with their own
     * details and signature; reopened, the excursion shows signed.
     */
    @Test
    public void excursionShowsSignedOnReopen() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        au.com.dortelio.ui.excursion.ExcursionActivity excursion = openExcursion(main);
        ((EditText) excursion.findViewById(ViewIds.excursion_edt_child_name)).setText("Ava Smith");
        ((EditText) excursion.findViewById(ViewIds.excursion_edt_emergency_name)).setText("Grace Smith");
        AttendanceModeTest.sign((au.com.dortelio.ui.view.SignatureView) excursion.findViewById(ViewIds.excursion_signature_view_parent));
        excursion.findViewById(ViewIds.excursion_btn_submit).performClick();
        // Submitting hands the upload to a started service instead of calling the backend from the
        // screen.
        Intent upload = shadowOf(excursion).getNextStartedService();
        // The service class named in the intent is built by reflection and its handleIntent runs
        // synchronously, so the signature upload and submission happen inside the test.
        Robolectric.buildIntentService(Class.forName(upload.getComponent().getClassName()).asSubclass(android.app.IntentService.class), upload).handleIntent();
        // The permission list on the stored excursion grows to one entry once the submission
        // reaches the backend.
        waitFor(() -> server.stored("excursions").get(0).getAsJsonArray("parentpermission").size() == 1);
        JsonObject permission = server.stored("excursions").get(0).getAsJsonArray("parentpermission").get(0).getAsJsonObject();
        assertEquals("5f0000000000000000000301", permission.get("parentid").getAsString());
        assertEquals("Grace Smith", permission.get("emergencycontact").getAsString());

        // Signing in again gives a new home screen, so the reopened excursion must load its signed
        // state from the backend.
        Activity home = signIn(PARENT, PARENT_PASSWORD);
        au.com.dortelio.ui.excursion.ExcursionActivity again = openExcursion(home);
        // The toolbar's portfolio text shows the signed label once the excursion data says it is
        // signed.
        waitFor(() -> again.getString(R.string.signed).contentEquals(((TextView) again.findViewById(ViewIds.toolbar_tv_portfolio)).getText()));
        assertEquals("Grace Smith", ((EditText) again.findViewById(ViewIds.excursion_edt_emergency_name)).getText().toString());
    }

    /**
     * Signs the parent in on a tablet, shows the side menu with the home screen's menu button and
     * taps the row showing the text.
     */
    static android.app.Activity openFromSideMenu(String row) throws Exception {
        au.com.dortelio.ui.main.MainActivity main = (au.com.dortelio.ui.main.MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // The menu button lives in the home fragment's toolbar, so it is looked up through that
        // fragment's view, not the activity.
        androidx.fragment.app.Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        android.view.View menuButton = home.getView().findViewById(R.id.toolbar_btn_left);
        android.view.View panel = main.findViewById(R.id.main_fm_menu);
        // The button toggles the panel; the menu loads when the panel is shown.
        for (int tap = 0; tap == 0 || tap < 3 && panel.getVisibility() != android.view.View.VISIBLE; tap++) {
            menuButton.performClick();
            settle(main);
        }
        RecyclerView menu = main.findViewById(R.id.menu_recycler_view);
        waitFor(() -> items(menu) > 0);
        // A one-element array lets the lambda store the row it found, since lambdas can only read
        // effectively final locals.
        android.view.View[] found = new android.view.View[1];
        // The assignment inside the condition keeps the row from the last check, so the click
        // below uses the row that made the wait succeed.
        waitFor(() -> (found[0] = Screens.row(main, menu, row)) != null);
        found[0].performClick();
        return next(main);
    }

    /** Side menu (tablet), Invite Family Members: the invitation with the typed names is stored. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp")
    public void inviteFamilyMembersFromTheSideMenu() throws Exception {
        InviteMembersActivity screen = (InviteMembersActivity) openFromSideMenu("Invite Family Members");
        ((TextView) screen.findViewById(R.id.invite_members_edt_first_name)).setText("Oscar");
        ((TextView) screen.findViewById(R.id.invite_members_edt_surname)).setText("Reyes");
        ((TextView) screen.findViewById(R.id.invite_members_edt_email)).setText("oscar.reyes@family.example");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(screen::isFinishing);
        // Any stored invitation whose JSON text contains both the email and the first name passes,
        // however the fields are named.
        assertTrue(Screens.stored("invites").stream().anyMatch(i -> i.toString().contains("oscar.reyes@family.example")
                && i.toString().contains("Oscar")));
    }

    /** Side menu (tablet), Parent News: the feed is listed and a tap opens the article through the redirect page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp")
    public void parentingNewsRowOpensTheArticle() throws Exception {
        au.com.dortelio.ui.parentnews.ParentNewsActivity news =
                (au.com.dortelio.ui.parentnews.ParentNewsActivity) openFromSideMenu("Parent News");
        RecyclerView list = news.findViewById(R.id.parent_news_recycler_view);
        waitFor(() -> items(list) == 1);
        android.view.View row = Screens.row(news, list, "Bedtime routines help toddlers sleep");
        row.performClick();
        // Tapping a news row starts the in-app web view instead of an external browser.
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.browser.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bedtime routines help toddlers sleep", opened.getStringExtra("intent_web_title"));
        // The article address goes to a redirect page as its q parameter, tagged with the
        // parentingnews type; the URL is the failure message so a mismatch shows what was built.
        assertTrue(opened.getStringExtra("intent_web_url"), opened.getStringExtra("intent_web_url")
                .contains("q=https://news.example/bedtime-routines&type=parentingnews"));
    }

    /**
     * Settings, Documents lists the useful documents in one expanded section (header + one
     * document); the search ignores case: "Fees" finds nothing, "SAFETY" finds the sun safety policy.
     */
    @Test
    public void documentSearchIgnoresCase() throws Exception {
        au.com.dortelio.ui.main.MainActivity settings = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        settings.findViewById(R.id.setting_btn_documents).performClick();
        DocumentActivity screen = next(settings);
        RecyclerView list = screen.findViewById(R.id.document_recycler_view);
        // Two items are a section header plus the one useful document, the section being expanded.
        waitFor(() -> items(list) == 2);
        android.widget.EditText search = screen.findViewById(R.id.search_view_edt_search);
        search.setText("Fees");
        // "Fees" matches no document, so the count drops below two; the header may or may not
        // remain, hence less than rather than equal.
        waitFor(() -> items(list) < 2);
        search.setText("SAFETY");
        // Upper-case "SAFETY" still matches "Sun safety policy", which shows the filter ignores
        // case.
        waitFor(() -> items(list) == 2);
        assertNotNull(Screens.row(screen, list, "Sun safety policy"));
    }

    /** Task list, Forms, a form: the answers are stored under their questions and the files of both attachment rows are kept. */
    @Test
    public void formBuilderStoresAnswersByQuestionWithEveryAttachment() throws Exception {
        android.app.Activity forms = ComplianceTest.openTask(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.forms));
        RecyclerView list = forms.findViewById(R.id.form_builder_rv);
        android.view.View[] formRow = new android.view.View[1];
        // The form row is searched until the list has loaded it, and the one-element array carries
        // the found row out of the lambda.
        waitFor(() -> (formRow[0] = Screens.row(forms, list, "Excursion consent")) != null);
        formRow[0].performClick();
        au.com.dortelio.ui.forms.details.FormDetailsActivity form = next(forms);
        android.widget.LinearLayout fields = form.findViewById(R.id.form_details_ln);
        waitFor(() -> fields.getChildCount() > 0);
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        // Fields are sorted by view type: text inputs get the contact answer, ConstraintLayout
        // rows are attachment rows, and LinearLayout groups hold checkbox options.
        for (int i = 0; i < fields.getChildCount(); i++) {
            android.view.View field = fields.getChildAt(i);
            if (field instanceof android.widget.EditText) {
                ((android.widget.EditText) field).setText("Jack Smith 0400 999 888");
            } else if (field instanceof androidx.constraintlayout.widget.ConstraintLayout) {
                rows.add(field);
            } else if (field instanceof android.widget.LinearLayout) {
                android.widget.LinearLayout group = (android.widget.LinearLayout) field;
                for (int j = 0; j < group.getChildCount(); j++) {
                    android.view.View option = group.getChildAt(j);
                    if (option instanceof android.widget.CheckBox) {
                        // Only the two named options are ticked and every other checkbox is
                        // cleared, so the answer list is exact.
                        String label = ((android.widget.CheckBox) option).getText().toString();
                        ((android.widget.CheckBox) option).setChecked(label.equals("Animal feeding") || label.equals("Picnic lunch"));
                    }
                }
            }
        }
        // The form is expected to have exactly two attachment rows.
        assertEquals(2, rows.size());
        // Row 0 gets one file and row 1 gets two, 1 + 2 = 3, which the media URL count at the end
        // checks.
        int[] files = {1, 2};
        for (int r = 0; r < rows.size(); r++) {
            android.view.ViewGroup row = (android.view.ViewGroup) rows.get(r);
            android.view.View attach = null;
            // The last ImageView child in the row is the attach button; the loop keeps
            // overwriting, so an earlier ImageView is skipped.
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof android.widget.ImageView) {
                    attach = row.getChildAt(j);
                }
            }
            attach.performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
            // The attach button must start its picker with request code 108, which the screen
            // matches when the result returns.
            assertEquals(108, camera.requestCode);
            java.util.ArrayList<au.com.dortelio.entity.MediaEntity> picked = new java.util.ArrayList<>();
            for (int f = 0; f < files[r]; f++) {
                java.io.File image = java.io.File.createTempFile("form", ".png");
                // Each file gets a different value: (r * 3 + f + 1) is 1, 4 and 5 for the three
                // files, giving 0xFF202020, 0xFF808080 and 0xFFA0A0A0.
                java.nio.file.Files.write(image.toPath(), UploadServicesTest.png(0xFF000000 | (r * 3 + f + 1) * 0x202020));
                au.com.dortelio.entity.MediaEntity media = new au.com.dortelio.entity.MediaEntity();
                media.setMediaType("image");
                media.setData(image.getPath());
                media.setThumbnail(android.net.Uri.fromFile(image).toString());
                picked.add(media);
            }
            // The picked media come back as the camera screen's result under the extra the form
            // reads, with RESULT_OK so they are accepted.
            shadowOf(form).receiveResult(camera.intent, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("intent_injury_media", picked));
        }
        form.findViewById(R.id.form_details_btn_sign_in).performClick();
        // Idling the main looper runs the work posted by the submit click so the upload service
        // has been started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent upload = shadowOf(form).getNextStartedService();
        // FileUploadService is run synchronously on the captured intent, which uploads the files
        // and then sends the form response.
        Robolectric.buildIntentService(au.com.dortelio.services.FileUploadService.class, upload).handleIntent();
        waitFor(() -> !Screens.stored("formresponses").isEmpty());
        com.google.gson.JsonObject stored = Screens.stored("formresponses").get(0);
        // The formresponse field holds the answers as a JSON string, so it is parsed before
        // comparing.
        com.google.gson.JsonArray answers = com.google.gson.JsonParser.parseString(Screens.field(stored, "formresponse")).getAsJsonArray();
        // Answers are keyed by question text in form order, and checkbox answers store the
        // options' values ("feeding", "picnic"), not their visible labels.
        assertEquals("[{\"Emergency contact\":\"Jack Smith 0400 999 888\"},"
                + "{\"Which activities may your child join?\":[\"feeding\",\"picnic\"]}]", answers.toString());
        // mediaurl is a comma-separated list, and its three entries show both rows' files were
        // kept.
        assertEquals(3, Screens.field(stored, "mediaurl").split(",").length);
    }

    /** A parent reports Noah not attending on two dates, with a comment and a signature. */
    @Test
    public void notAttendingIsStoredForEachDate() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        popupItem(main, R.drawable.ic_popup_missing).performClick();
        NotAttendingActivity screen = next(main);
        Spinner children = screen.findViewById(R.id.not_attendance_spn_child);
        // The child spinner must list both of the parent's children before one can be picked.
        waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2);
        int noah = 0;
        // The spinner position for Noah is found by matching his id in the adapter's users;
        // without a match get throws and the test fails.
        while (!"5f0000000000000000000402".equals(((app.availability.ChildSpinnerAdapter) children.getAdapter()).getUsers().get(noah).getId())) {
            noah++;
        }
        children.setSelection(noah);
        // Idling lets the selection listener run before the date dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.not_attendance_ll_date).performClick();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        MaterialCalendarView calendar = dates.findViewById(R.id.calendarView);
        // Dates 10 and 11 days ahead are used so both lie in the future whenever the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        // Locale.US fixes the digits and the yyyy-MM-dd pattern so the strings match the stored
        // attendancedate values.
        String first = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        calendar.setDateSelected(CalendarDay.from(day.getTime()), true);
        day.add(Calendar.DAY_OF_MONTH, 1);
        String second = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        calendar.setDateSelected(CalendarDay.from(day.getTime()), true);
        // The positive button applies the calendar's selected dates to the form.
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.not_attendance_edt_comment)).setText("Visiting grandparents");
        sign(screen.findViewById(R.id.not_attendance_signature_view));
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        // Submitting queues work on a started service, and running it is what sends the attendance
        // records.
        runStartedServices(screen);
        String done = screen.getString(R.string.msg_not_attendance_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // Each chosen date needs its own attendance record for Noah; if several match, the last
        // one wins.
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
            // The signature is stored as an uploaded file reference, so only "storage" in the path
            // is checked.
            assertTrue(entry.get("signaturein").getAsString().contains("storage"));
        }
    }

    /** Re-enrolling Ava, requiring care on Monday and Wednesday, stores those days. */
    @Test
    public void reEnrolmentStoresTheTickedDays() throws Exception {
        ReEnrolmentActivity screen = ChildProfileTest.fromDrawer(signIn(PARENT, PARENT_PASSWORD), "Re-enrol for");
        LinearLayout sessions = screen.findViewById(ViewIds.re_enrolment_ll_session);
        // One session row is expected, with a day checkbox for each weekday.
        waitFor(() -> sessions.getChildCount() == 1);
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_first_name)).setText("Ava");
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_sur_name)).setText("Smith");
        ((EditText) screen.findViewById(ViewIds.re_enrolment_edt_dob)).setText("2021-03-14");
        // The require-care box has to be ticked before the ticked days count as required care.
        screen.findViewById(ViewIds.re_enrolment_cb_require).performClick();
        sessions.getChildAt(0).findViewById(ViewIds.re_enrolment_cb_mon).performClick();
        sessions.getChildAt(0).findViewById(ViewIds.re_enrolment_cb_wed).performClick();
        screen.findViewById(ViewIds.re_enrolment_btn_submit).performClick();
        // A shown dialog marks the end of submission, after which the stored record is read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject stored = stored("reenrolments").get(0);
        assertEquals("Ava", stored.get("childfirstname").getAsString());
        // A ticked day stores the session's hours as "06:30 - 18:00", and an unticked day stores
        // an empty string.
        assertEquals("06:30 - 18:00", stored.get("monday").getAsString());
        assertEquals("", stored.get("tuesday").getAsString());
        assertEquals("06:30 - 18:00", stored.get("wednesday").getAsString());
        assertEquals("", stored.get("friday").getAsString());
    }

    /** Staff open a program from the task list, swipe an activity open to its Evaluation and store one. */
    @Test
    public void staffEvaluateAProgramActivityFromItsSwipedRow() throws Exception {
        Activity tasks = StaffHubTest.tasks();
        CurriculumActivity programs = StaffHubTest.openTask(tasks, tasks.getString(R.string.curriculum_program));
        RecyclerView list = programs.findViewById(R.id.curriculum_program_rv);
        waitFor(() -> items(list) == 2);
        // Of the two programs, the one with no custom value is the weekly one, so its position is
        // 0 or 1.
        int weekly = ((au.com.dortelio.entity.DiaryEntity) programs.adapter.items.get(0)).getCustom() == null ? 0 : 1;
        list.findViewHolderForAdapterPosition(weekly).itemView.findViewById(R.id.item_curriculum_ll).performClick();
        ProgramDetailActivity screen = next(programs);
        RecyclerView rows = screen.findViewById(R.id.program_detail_rv);
        // Row 1 is the activity row being evaluated; it has to be bound before its view can be
        // read.
        waitFor(() -> items(rows) > 1 && rows.findViewHolderForAdapterPosition(1) != null);
        settle(screen);
        View art = rows.findViewHolderForAdapterPosition(1).itemView;
        // Touches are sent at the row's vertical middle so the swipe stays on that row.
        float y = art.getTop() + art.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture starts at x 900, then ten moves 20 ms apart each go 60 px left, reaching x
        // 300 at t + 200, and the finger lifts at t + 240: a 600 px left swipe.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 900 - i * 60, y, 0));
        }
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 300, y, 0));
        View front = art.findViewById(R.id.item_program_detail_view_front);
        // A negative translation on the front layer shows the row swiped open, revealing the
        // Evaluation button beneath.
        waitFor(() -> front.getTranslationX() < 0);
        art.findViewById(R.id.item_curriculum_btn_evaluation).performClick();
        // The evaluation button opens a note dialog, taken as the latest AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.dialog_child_note_edt)).setText("Mixed green and orange");
        dialog.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        // The note must be saved as the evaluation of the first Monday activity of the first
        // stored program.
        waitFor(() -> server.stored("programs").get(0).getAsJsonArray("monday").get(0).getAsJsonObject()
                .get("evaluation").getAsString().equals("Mixed green and orange"));
    }
}
