/*
 * Loads the staff meetings for the stored centre and user, using the stored token, and hands them
 * to the attached MeetingView. The request runs on an IO thread and results arrive on the main
 * thread; success shows the meetings and closes the progress, failure only closes it.
 */
package app.staff.meeting;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.util.CustomPreferences;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingPresenter extends BaseViewModel<MeetingView> {
    @SuppressLint("CheckResult")
    public final void loadMeetings() {
        // view is used without a null check here, so loadMeetings needs an attached view; the
        // callbacks re-read and check it because they run later.
        this.view.onViewReady();
        CentreApi repor = new SleepServiceClient().reportService;

        // The Disposable is not kept, hence the CheckResult suppression, so the request is never
        // cancelled and its callbacks may run after the view is cleared.
        repor.getStaffMeetings(CustomPreferences.getString("pref_centre_id", ""), CustomPreferences.getString("pref_user_id", ""), CustomPreferences.getString("pref_user_tkn", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                List it = (List) o;
                ViewModelView view = MeetingPresenter.this.view;
                if (view != null) {
                    MeetingView meetingView = (MeetingView) view;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    meetingView.showMeetings(it);
                    MeetingPresenter.this.view.dismissProgress();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable o) {
                // The error itself is dropped after closing the progress; no message reaches the
                // view.
                ViewModelView view = MeetingPresenter.this.view;
                if (view != null) {
                    ((MeetingView) view).dismissProgress();
                }
            }
        });
    }
}
