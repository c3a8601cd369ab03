/*
 * Loads every staff member for the stored centre and user. loadMembers tells the view it is ready,
 * reads the centre id, user id and token from preferences, and enqueues getAllStaff. The callback
 * dismisses progress and hands the body to showMembers, or null on failure, but only while a view
 * is attached.
 */
package app.ui.reflection.member;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.ReportServiceClient;
import app.net.service.UserApi;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import app.util.CustomPreferences;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MemberPresenter extends BaseViewModel<MemberView> {
    public final void loadMembers() {
        // The view is used here without a null check, so loadMembers needs an attached view.
        this.view.onViewReady();
        UserApi userapi = new ReportServiceClient().reportDataService;
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        String userId = CustomPreferences.getPrefs("pref_user_id", "");
        String authToken = CustomPreferences.getPrefs("pref_user_tkn", "");
        Callback callback = (Callback) (new BaseCallback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                if (MemberPresenter.this.view != null) {
                    ((MemberView) MemberPresenter.this.view).showMembers(null);
                    MemberPresenter.this.view.dismissProgress();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                if (MemberPresenter.this.view != null) {
                    // The body is cast unchecked to a list of UserEntity and is null when Retrofit
                    // delivers no body, such as for an unsuccessful status.
                    MemberPresenter.this.view.dismissProgress();
                    ((MemberView) MemberPresenter.this.view).showMembers((List<UserEntity>) response.body());
                }
            }
        });
        userapi.getAllStaff(centreId, userId, authToken).enqueue(callback);
    }

}
