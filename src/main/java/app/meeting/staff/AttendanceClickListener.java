/*
 * Submits the signed-in staff member's attendance choice for the meeting shown in the details
 * activity. A click reads the two radio buttons and does nothing unless one is checked. It then
 * builds a JSON request from the meeting id, stored preferences and the user's full name, wraps it
 * under "welreVan", and calls updateWelreVan on an IO thread. The response goes to
 * MeetingDetailSuccessConsumer or MeetingDetailErrorConsumer on the main thread, and both act on
 * the presenter's view. The subscription is disposed when the clicked view detaches from its
 * window.
 */
package app.meeting.staff;

import android.view.View;
import android.widget.RadioButton;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;

import com.google.gson.JsonObject;

import app.base.callback.SleepServiceClient;
import app.ids.ViewIds;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceClickListener implements View.OnClickListener {
    /**
     * Supplies the cached radio buttons, the presenter holder and the meeting whose id is sent.
     */
    public final WelreVanDetailsActivity activity;

    public AttendanceClickListener(WelreVanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RadioButton attendingButton = (RadioButton) activity.findCachedView(ViewIds.meeting_detail_rb_attending);

        boolean attending = attendingButton.isChecked();
        RadioButton apologiesButton = (RadioButton) activity.findCachedView(ViewIds.meeting_detail_rb_apologies);
        boolean apology = apologiesButton.isChecked();
        // With neither button checked, the click sends nothing and shows nothing.
        if (attending || apology) {
            // Attending wins if both report checked, so "Attending" is sent whenever that button
            // is on; only the apologies button alone yields "Apologies".
            String attendance = attending ? "Attending" : "Apologies";
            MeetingDetailPresenter presenter = (MeetingDetailPresenter) activity.presenterHolder.presenter;
            BaseEntity meeting = activity.meeting;
            String meetingId = meeting.getId();
            // Fails fast if the meeting has no id, before any request is built.
            Intrinsics.checkNotNullParameter(meetingId, "meetingId");
            Intrinsics.checkNotNullParameter(attendance, "action");
            presenter.view.onViewReady();

            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("Id", meetingId);
            requestObject.addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""));
            requestObject.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
            requestObject.addProperty("Staff", UserNameKt.getFullName());
            requestObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
            requestObject.addProperty("Attendance", attendance);

            JsonObject rootObj = new JsonObject();
            // The same "welreVan" wrapper and endpoint as meeting posts, with Attendance as
            // the only extra field.
            rootObj.add("welreVan", requestObject);

            // Subscription work runs on the IO scheduler, while results are delivered on the main
            // thread so the consumers can touch views.
            Disposable disposable = new SleepServiceClient()
                    .reportService.updateWelreVan(rootObj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MeetingDetailSuccessConsumer<>(presenter),
                            new MeetingDetailErrorConsumer<>(presenter),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // The disposable is tied to the clicked view, so leaving the screen cancels a pending
            // request before its consumers reach the presenter's view.
            final CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(disposable);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself first, so each click's listener runs its
                    // disposal only once.
                    v.removeOnAttachStateChangeListener(this);
                    disposables.dispose();
                }
            });

        }
    }
}
