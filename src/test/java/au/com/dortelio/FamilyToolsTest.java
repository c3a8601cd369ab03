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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

/** Parent family tools (jobs F), through the app's own screens against the stand-in backend. */
public class FamilyToolsTest extends BackendTest {

    /** F15: the helpful websites of the centre are listed. */
    @Test
    public void helpfulWebsitesAreListed() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        HelpfulWebsiteActivity screen = Robolectric.buildActivity(HelpfulWebsiteActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.website_recycler_view);
        waitFor(() -> items(list) == 1);
    }

    /** F17: the centre's contact details are shown. */
    @Test
    public void centreContactDetailsAreShown() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, new Intent()).setup().get();
        TextView centre = screen.findViewById(R.id.contact_tv_centre);
        waitFor(() -> centre.getText().length() > 0);
        assertEquals("Sunny Days Early Learning", centre.getText().toString());
        assertEquals("07 3000 0000", ((TextView) screen.findViewById(R.id.contact_tv_phone)).getText().toString());
    }

    /** F10: the latest curriculum programs are listed and a tap opens the program detail. */
    @Test
    public void curriculumProgramsListedAndOpen() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CurriculumActivity screen = Robolectric.buildActivity(CurriculumActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.curriculum_program_rv);
        waitFor(() -> items(list) == 1);
        screen.onItemClick(screen.adapter.items.get(0), list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0000000000000000000c01", next.getStringExtra("intent_program_detail"));
    }

    /** F6: a parent invites a family member; the backend answers invite_sent and the form closes. */
    @Test
    public void inviteFamilyMemberSendsAndCloses() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        InviteMembersActivity screen = Robolectric.buildActivity(InviteMembersActivity.class, new Intent()).setup().get();
        ((TextView) screen.findViewById(R.id.invite_members_edt_first_name)).setText("Grace");
        ((TextView) screen.findViewById(R.id.invite_members_edt_surname)).setText("Smith");
        ((TextView) screen.findViewById(R.id.invite_members_edt_email)).setText("grace@family.example");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(screen::isFinishing);
    }

    /** F7: a parent changes their suburb; reopening the screen shows the stored value. */
    @Test
    public void parentDetailsUpdateIsStored() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        ParentDetailsActivity screen = Robolectric.buildActivity(ParentDetailsActivity.class, new Intent()).setup().get();
        TextView email = screen.findViewById(R.id.parent_details_edt_email);
        waitFor(() -> PARENT.equals(email.getText().toString()));
        ((TextView) screen.findViewById(R.id.parent_details_edt_suburb)).setText("Ashgrove");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        ParentDetailsActivity[] again = new ParentDetailsActivity[1];
        waitFor(() -> {
            again[0] = Robolectric.buildActivity(ParentDetailsActivity.class, new Intent()).setup().get();
            TextView suburb = again[0].findViewById(R.id.parent_details_edt_suburb);
            for (int i = 0; i < 20 && suburb.getText().length() == 0; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return "Ashgrove".equals(suburb.getText().toString());
        });
    }

    /** F16: useful documents are listed in one expanded section (header + one document). */
    @Test
    public void usefulDocumentsListed() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.document_recycler_view);
        waitFor(() -> items(list) == 2);
    }

    /** F4: a parent sends the morning handover for their child; the form closes on "recorded". */
    @Test
    public void morningHandoverIsSent() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        HandOverActivity screen = Robolectric.buildActivity(HandOverActivity.class, new Intent()).setup().get();
        Spinner child = screen.findViewById(R.id.report_list_spn_room);
        waitFor(() -> child.getAdapter() != null);
        ((TextView) screen.findViewById(R.id.handover_edt_comment)).setText("Slept well");
        screen.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(screen::isFinishing);
    }

    /** F11: a program opened from the curriculum list shows its room and week. */
    @Test
    public void programDetailShowsProgram() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        Intent intent = new Intent();
        intent.putExtra("intent_program_detail", "5f0000000000000000000c01");
        ProgramDetailActivity screen = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        TextView room = screen.findViewById(R.id.program_detail_tv_room);
        waitFor(() -> room.getText().toString().contains("Koalas"));
        assertTrue(((TextView) screen.findViewById(R.id.program_detail_tv_week_commencing)).getText().toString().contains("2024-03-04"));
    }

    /** F13: the newsletters screen loads the centre's newsletter list (none seeded). */
    @Test
    public void newslettersLoad() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        NewsletterActivity screen = Robolectric.buildActivity(NewsletterActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.newsletter_recycler_view);
        waitFor(() -> list.getAdapter() != null && items(list) == 0);
    }

    /** F2: my casual bookings and waitlist load merged into one list (none seeded: empty). */
    @Test
    public void casualBookingsAndWaitlistLoad() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CasualDetailActivity screen = Robolectric.buildActivity(CasualDetailActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.casual_detail_recycler_view);
        waitFor(() -> list.getAdapter() != null && items(list) == 0);
    }
    /**
     * F16: a parent opens a policy with questions from the documents list, answers them on the
     * questions screen (its toolbar button opens it), adds a note and sends; the screen closes with
     * the backend's acknowledgement.
     */
    @Test
    public void documentQuestionsAreAnsweredAndSent() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class, new Intent()).setup().get();
        RecyclerView list = CareReportsTest.list(documents, R.id.document_recycler_view, 2);
        CareReportsTest.row(list, "Sun safety policy").performClick();
        DocumentDetailActivity detail = next(documents);
        View acknowledge = detail.findViewById(R.id.toolbar_btn_filter);
        assertEquals(View.VISIBLE, acknowledge.getVisibility());
        acknowledge.performClick();
        DocumentQuestionActivity questions = next(detail);
        LinearLayout rows = questions.findViewById(R.id.document_question_ll_quests);
        assertEquals(2, rows.getChildCount());
        assertEquals("Have you read the policy?",
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_document_question_quest)).getText().toString());
        ((SwitchCompat) rows.getChildAt(0).findViewById(R.id.item_document_question_ans)).setChecked(true);
        ((EditText) questions.findViewById(R.id.document_question_edt_note)).setText("Hat is in her bag");
        questions.findViewById(R.id.toolbar_btn_right).performClick();
        waitFor(questions::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
    }
}
