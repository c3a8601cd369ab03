package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CustomPreferences;

import au.com.dortelio.ui.calendar.CalendarFragment;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.view.CalendarView;
import au.com.dortelio.us.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Area D: the month calendar and the event detail with RSVP, against the stand-in backend. */
public class CalendarTest extends BackendTest {

    /**
     * The seeded event's id, used both in the read-back path and as the detail screen's intent
     * extra.
     */
    static final String EVENT = "5f0000000000000000000501";

    /**
     * Builds the event's path from the centre id, user id and token that sign-in left in
     * preferences, so it only works after a sign-in.
     */
    static String events() throws Exception {
        String url = server.baseUrl() + "calendar/events/" + CustomPreferences.getString("pref_centre_id", "") + "/"
                + CustomPreferences.getString("pref_user_id", "") + "/" + CustomPreferences.getString("pref_user_tkn", "")
                + "/" + EVENT;
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs the parent in, taps the home screen's calendar tab and waits for the year's events. */
    static MainActivity openCalendar() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        main.findViewById(R.id.main_bottom_btn_calendar).performClick();
        settle(main);
        CalendarView calendar = main.findViewById(R.id.calendar_calendar_view);
        // The seeded event is in 2026: step the months to that year, as the user would.
        while (calendar.getYear() != 2026) {
            calendar.findViewById(calendar.getYear() > 2026 ? R.id.calendar_view_btn_prev_month
                    : R.id.calendar_view_btn_next_month).performClick();
        }
        // Polls until the list holds at least one event; waitFor fails the test if that never
        // happens within its rounds.
        waitFor(() -> {
            return items(main.findViewById(R.id.calendar_recycler_view)) >= 1;
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_tv_events).getVisibility());
        return main;
    }

    @Test
    public void calendarTabShowsEventsOfTheYear() throws Exception {
        openCalendar();
    }

    @Test
    public void calendarPdfButtonOpensThePdf() throws Exception {
        MainActivity main = openCalendar();
        // The right toolbar button is looked up inside the CalendarFragment's own view. Its
        // visibility is waited for rather than asserted at once.
        View pdf = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CalendarFragment).findFirst().get().getView().findViewById(R.id.toolbar_btn_right);
        waitFor(() -> pdf.getVisibility() == View.VISIBLE);
        pdf.performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(opened.getDataString().contains("https://sunnydays.example/calendar-2026.pdf"));
    }

    @Test
    public void eventDetailShowsEventAndTakesRsvp() throws Exception {
        MainActivity main = openCalendar();
        // Set before the detail screen opens, since the RSVP row's visibility is checked against
        // this flag.
        CustomPreferences.putBoolean("PREF_CONFIG_EVENTS_RSVP", true);
        RecyclerView list = main.findViewById(R.id.calendar_recycler_view);
        settle(main);
        // settle() runs first so that a laid-out view holder exists at adapter position 0 for the
        // tap.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_event_ll).performClick();
        EventDetailActivity screen = next(main);
        waitFor(() -> screen.event != null);
        assertEquals("Teddy bears' picnic", ((TextView) screen.findViewById(R.id.event_detail_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_event_detail_rsvp).getVisibility());
        screen.findViewById(R.id.event_detail_btn_not_attending).performClick();
        // Waits until the backend's copy of the event holds the RSVP; a failed HTTP read counts as
        // not yet.
        waitFor(() -> {
            try {
                return events().contains("Not Attending");
            } catch (Exception e) {
                return false;
            }
        });
        waitFor(() -> screen.btnNotAttending.isSelected());
        assertEquals("0 Going", screen.tvCounter.getText().toString());
    }

    @Test
    public void eventDetailHidesRsvpWhenCentreHasNoRsvp() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        CustomPreferences.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
        // Opens the detail screen directly with the event id extra, without going through the
        // calendar list.
        EventDetailActivity screen = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("intent_event_details", EVENT)).setup().get();
        waitFor(() -> screen.event != null);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_event_detail_rsvp).getVisibility());
    }

    @Test
    public void eventDetailWithoutIdOpensCalendarTab() {
        // With no event id, the screen should start MainActivity on screen index 2 and finish
        // itself.
        EventDetailActivity screen = Robolectric.buildActivity(EventDetailActivity.class, new Intent()).setup().get();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intent_main_screen", 0));
        assertTrue(screen.isFinishing());
    }
}
