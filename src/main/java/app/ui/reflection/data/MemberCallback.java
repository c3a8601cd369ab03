/*
 * Handles the staff-member request. The response body goes to AppUtils.handleResponse, which calls
 * handleUsers with a success flag and the text result. handleUsers parses that JSON into a list of
 * UserEntity and shows only the first user. An unsuccessful status, an empty or null list, or a
 * parse error leaves the view unchanged.
 */
package app.ui.reflection.data;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.base.callback.BaseCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Call;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;

import app.util2.AppUtils;

import java.util.List;

public class MemberCallback extends BaseCallback<ResponseBody> {
    @NonNull
    private final Activity activity;
    @NonNull
    private final ReflectionPresenter presenter;

    public MemberCallback(@NonNull ReflectionPresenter presenter, @NonNull Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        AppUtils.handleResponse(activity, response.body(), this::handleUsers);
    }

    public void handleUsers(boolean success, String string) {
        if (success) {
            try {
                final List<UserEntity> staffLeaveTypes = new Gson().fromJson(
                        string,
                        new UserListTypeToken(this).getType());
                if (staffLeaveTypes != null && !staffLeaveTypes.isEmpty()) {
                    presenter.view.showUser(staffLeaveTypes.get(0));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A failed call is ignored, so the view receives no user.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
