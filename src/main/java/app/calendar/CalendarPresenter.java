/*
 * Loads a month of calendar events from the remote service and exports events to the device
 * calendar. loadEvents signals the view, then sends the request with the stored centre, user and
 * token values. On reply it parses the body into entities and passes them to showEvents. Every
 * view access rereads the view field and skips the call when it is null, because the screen may
 * detach while the request is in flight. exportEvents streams the list to an observer, emitting on
 * a computation thread and delivering on the main thread.
 */
package app.calendar;

import android.app.Activity;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.StatusListener;
import app.util.CalendarEventObserver;
import app.util2.AppUtils;

import retrofit2.Response;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

public final class CalendarPresenter extends BaseViewModel<CalendarViewContract> {

    public final void loadEvents(Activity act, int month, int year) {
        CalendarViewContract view = this.view;
        if (view != null) {
            view.onViewReady();
        }
        // The month is sent one-based, so a month of 0 goes out as "1". Missing preferences are
        // sent as empty strings.
        new SleepServiceClient().service
                .getCalendarEvents(String.valueOf(year), String.valueOf(month + 1),
                        CustomPreferences.getString("pref_centre_id", ""),
                        CustomPreferences.getString("pref_user_id", ""),
                        CustomPreferences.getString("pref_user_tkn", "")).enqueue(
                new BaseCallback<ResponseBody>() {
                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call,
                                  Throwable t) {
                        CalendarViewContract view = CalendarPresenter.this.view;
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call,
                                  Response<ResponseBody> response) {
                        // The raw body goes to AppUtils.handleResponse, whose listener receives a
                        // status and a string; the status is ignored here.
                        AppUtils
                                .handleResponse(act, response.body(),
                                        new StatusListener() {
                                            @Override
                                            public final void onStatusChanged(boolean status, String response) {
                                                List list = null;
                                                try {
                                                    list = new Gson().fromJson(response, new CalendarListTypeToken().getType());
                                                } catch (Exception e) {
                                                    // an unparsable body leaves the list null
                                                }
                                                // Progress is dismissed before showEvents.
                                                // showEvents runs even when parsing failed, so views
                                                // must accept a null list.
                                                CalendarViewContract view = CalendarPresenter.this.view;
                                                if (view != null) {
                                                    view.dismissProgress();
                                                }
                                                CalendarViewContract contract = CalendarPresenter.this.view;
                                                if (contract != null) {
                                                    contract.showEvents(list);
                                                }
                                            }
                                        });
                    }
                });
    }

    public final void exportEvents(BaseActivity ctx, List<? extends au.com.dortelio.entity.CalendarEntity> events, int monthFilter) {
        // The observer is given monthFilter and the activity and receives the events one at a
        // time.
        Observable.fromIterable(events).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CalendarEventObserver(monthFilter, ctx));
    }
}
