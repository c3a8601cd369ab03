/*
 * Retrofit callback that takes the raw parent list response and hands it to
 * AppUtils.handleResponse, which is given parseParents as the handler. parseParents decodes the
 * JSON into users and shows only the first on the presenter's view. A network failure does
 * nothing.
 */
package e.a.a.a.parentcontact;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util2.AppUtils;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Response;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ParentListCallback extends BaseCallback<ResponseBody> {

    public final ChildInfoPresenter presenter;

    public final Activity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        AppUtils.handleResponse(this.activity, response.body(), this::parseParents);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    /**
     * Receives a success flag and the JSON text; only a successful, non-empty list shows its first
     * user.
     */
    public void parseParents(boolean success, String json) {
        List users;
        if (success) {
            try {
                // The TypeToken subclass keeps the List<UserEntity> generic type for Gson, which a
                // plain class literal would lose to erasure.
                Object data = new Gson().fromJson(json, new UserListTypeToken(this).getType());
                if ((users = (List) data) != null && !users.isEmpty()) {
                    // Any exception in this block, parse errors included, is caught and leaves the
                    // view unchanged.
                    presenter.view.showUser((UserEntity) users.get(0));
                }
            } catch (Exception e) {
                // a malformed response is ignored
            }
        }
    }

    public ParentListCallback(ChildInfoPresenter presenter, Activity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }
}
