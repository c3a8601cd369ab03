/*
 * Fetches calendar events and sends RSVPs for the current user through the remote sleep service.
 * Centre id, user id and token are read from stored preferences on every call, so a value changed
 * there is picked up by the next request. Both requests are enqueued asynchronously. Their
 * callbacks read the presenter's view at completion time and skip all UI work if it is null.
 * loadCalendar clears the view's progress indicator on both outcomes, while rsvpEvent reports a
 * single boolean through showRsvpResult.
 */
package app.calendar.event;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.JsonObject;

import java.util.List;

public class CalendarPresenter extends BaseViewModel<CalendarView2> {
    /**
     * The filter string is passed through unchanged as the last argument. A preference that was
     * never stored is sent as an empty string rather than being omitted.
     */
    public void loadCalendar(String filter) {
        ApiService apiService = new SleepServiceClient().sleepService;
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        String userId = CustomPreferences.getPrefs("pref_user_id", "");
        String token = CustomPreferences.getPrefs("pref_user_tkn", "");
        apiService.getCalendarEvents(centreId, userId, token, filter).enqueue(new BaseCallback<List<CalendarEntity>>() {
            @Override
            public void onFailure(retrofit2.Call<List<CalendarEntity>> call, Throwable throwable) {
                // A failed fetch shows no error message; the only visible effect is that the
                // progress indicator goes away.
                if (CalendarPresenter.this.view == null) {
                    return;
                }
                CalendarPresenter.this.view.dismissProgress();
            }

            @Override
            public void onResponse(retrofit2.Call<List<CalendarEntity>> call, retrofit2.Response<List<CalendarEntity>> response) {
                // Progress is dismissed before the list is shown. response.body() is handed over with
                // no status or null check.
                if (CalendarPresenter.this.view == null) {
                    return;
                }
                CalendarPresenter.this.view.dismissProgress();
                CalendarPresenter.this.view.showCalendar(response.body());
            }
        });
    }

    /**
     * Builds {"parent": {Id, Firstname, Surname, Token, Attending, CentreId, EventId[,
     * NumbersAttending]}}. For example, numbersAttending 3 adds "NumbersAttending": 3, while 0 or
     * a negative value leaves the key out entirely.
     */
    public void rsvpEvent(String attending, String eventId, int numbersAttending) {
        JsonObject jsonObject = new JsonObject();
        String userId = CustomPreferences.getPrefs("pref_user_id", "");
        jsonObject.addProperty("Id", userId);
        String firstName = CustomPreferences.getPrefs("pref_first_name", "");
        jsonObject.addProperty("Firstname", firstName);
        String surname = CustomPreferences.getPrefs("pref_surname", "");
        jsonObject.addProperty("Surname", surname);
        String token = CustomPreferences.getPrefs("pref_user_tkn", "");
        jsonObject.addProperty("Token", token);
        jsonObject.addProperty("Attending", attending);
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        jsonObject.addProperty("CentreId", centreId);
        jsonObject.addProperty("EventId", eventId);
        // The head count is only sent when it is positive
        if (numbersAttending > 0) {
            jsonObject.addProperty("NumbersAttending", Integer.valueOf(numbersAttending));
        }
        // The server expects the attendee fields nested under a single "parent" key, not at the
        // top level of the request.
        JsonObject request = new JsonObject();
        request.add("parent", jsonObject);
        new SleepServiceClient().sleepService.sendRsvp(request).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onFailure(retrofit2.Call<BaseEntity> call, Throwable throwable) {
                ViewModelView viewModelView = CalendarPresenter.this.view;
                if (viewModelView != null) {
                    ((CalendarView2) viewModelView).showRsvpResult(false);
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseEntity> call, retrofit2.Response<BaseEntity> response) {
                if (CalendarPresenter.this.view == null) {
                    return;
                }
                BaseEntity body = response.body();
                // Success requires a non-null body whose result is exactly "rsvp". A non-2xx
                // response has a null body in Retrofit, so it reports false here just as a network
                // failure does.
                CalendarPresenter.this.view.showRsvpResult(body != null && "rsvp".equals(body.getResult()));
            }
        });
    }
}
