/*
 * Builds and sends a meeting save request. postMeeting fills the identity fields from preferences,
 * then adds either only a StaffAgenda value or the full meeting fields from params plus staff
 * arrays. It wraps the request under "welreVan" and calls saveWelreVan on an IO thread. Results
 * reach inline consumers on the main thread, which call showResult(true) only for the result
 * "updated" and showResult(false) for any error or other result.
 */
package app.welrevan.post;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingPostPresenter extends BaseViewModel<MeetingPostView> {
    /**
     * params is positional: 0 media URL, 1 title, 2 date, 3 time, 4 notes, 5 agenda, 6 minutes, 7
     * next meeting. The full-meeting branch needs at least 6 entries, or 8 when the stored staff
     * type is "admin", or it throws ArrayIndexOutOfBoundsException.
     */
    public final void postMeeting(String meetingId, List<? extends UserEntity> staffs, String admin, String... params) {
        Intrinsics.checkNotNullParameter(meetingId, "meetingId");
        Intrinsics.checkNotNullParameter(staffs, "staffs");
        Intrinsics.checkNotNullParameter(params, "params");

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("Id", meetingId);
        requestObject.addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""));
        requestObject.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        requestObject.addProperty("Staff", UserNameKt.getFullName());
        requestObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));

        // The id and name lists are filled in the same loop, so index i in StaffIdArray and
        // StaffNameArray names the same staff member.
        List<String> mStaffIdList = new ArrayList();
        List<String> mStaffNameList = new ArrayList();
        // For example, a non-empty admin such as "Review rosters" sends only the five identity
        // fields plus StaffAgenda, and staffs and params are ignored.
        if (admin != null && admin.length() != 0) {
            requestObject.addProperty("StaffAgenda", admin);
        } else {

            // Minutes and next meeting are only sent by admin staff
            if (Intrinsics.areEqual(CustomPreferences.getPreferences("pref_staff_type", ""),
                    "admin")) {
                // Reading indexes 6 and 7 here is why admin staff must pass 8 params.
                requestObject.addProperty("Minutes", params[6]);
                requestObject.addProperty("NextMeeting", params[7]);
            }
            requestObject.addProperty("Title", params[1]);
            requestObject.addProperty("MeetingDate", params[2]);
            requestObject.addProperty("MeetingTime", params[3]);
            requestObject.addProperty("Notes", params[4]);
            requestObject.addProperty("Agenda", params[5]);
            requestObject.addProperty("MediaUrl", params[0]);

            // An empty staffs list still sends both arrays, as empty JSON arrays.
            for (UserEntity staff : staffs) {
                mStaffIdList.add(staff.getId());
                mStaffNameList.add(staff.getName());
            }

            // Gson turns each list into a JSON array of strings placed directly in the request.
            requestObject.add("StaffIdArray", (new Gson()).toJsonTree(mStaffIdList));
            requestObject.add("StaffNameArray", (new Gson()).toJsonTree(mStaffNameList));
        }

        JsonObject rootObject = new JsonObject();
        // The server expects the fields wrapped under "welreVan".
        rootObject.add("welreVan", requestObject);


        Disposable disposable = new SleepServiceClient()
                .reportService.saveWelreVan(rootObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) {
                        // This reads the presenter's own view field, which may be null once the
                        // screen has detached.
                        MeetingPostView view = MeetingPostPresenter.this.view;
                        if (view != null) {
                            // A null response or any result other than "updated" is reported as
                            // failure.
                            view.showResult(Intrinsics.areEqual(baseEntity == null ? null :
                                    baseEntity.getResult(), "updated"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MeetingPostView view = MeetingPostPresenter.this.view;
                        if (view != null) {
                            view.showResult(false);
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        new CompositeDisposable().add(disposable);

    }
}
