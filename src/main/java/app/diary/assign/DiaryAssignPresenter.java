/*
 * Submits completion of an assigned diary task and routes the outcome back by row position. The
 * body carries the stored token, staff id and centre id plus the diary id and comment under a
 * "diary" key, always with IsTaskCompleted true. The request runs on the io scheduler and results
 * are observed on the Android main thread. Each consumer gets the presenter and position so it can
 * call onDiaryUpdated for that row.
 */
package app.diary.assign;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DiaryAssignPresenter extends BaseViewModel<DiaryAssignView> {

    /**
     * Marks the diary task complete. diary holds the diary id and then the comment; the outcome
     * comes back through onDiaryUpdated with the row position.
     */
    @SuppressLint("CheckResult")
    public void submitDiary(String[] diary, int position) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        fields.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        fields.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        // diary needs at least two elements, or this indexing throws
        // ArrayIndexOutOfBoundsException.
        fields.addProperty("Id", diary[0]);
        fields.addProperty("Comments", diary[1]);
        fields.addProperty("IsTaskCompleted", true);
        JsonObject request = new JsonObject();
        request.add("diary", fields);
        new SleepServiceClient().reportService.updateStaffDiary(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DiaryUpdateConsumer<>(this, position), new DiaryErrorConsumer<>(this, position));
    }
}
