package app.setting;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.UserEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to logging in with a saved account: handled as any user load, with the saved password
 * put back on the user.
 */
public final class AccountLoginCallback extends BaseCallback<UserEntity> {
    public final UserCallback user;

    public AccountLoginCallback(UserPresenter presenter, String password, boolean rememberUser) {
        this.user = new UserCallback(presenter, password, rememberUser);
    }

    @Override
    public void onFailure(Call<UserEntity> call, Throwable t) {
        user.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
        user.onResponse(call, response);
    }
}
