/*
 * Retrofit callback that passes the result string of a response body to the callback's onError,
 * whatever it says; a missing body or a null result reports nothing.
 */
package app.post.action;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class ResultMessageCallback extends BaseCallback<BaseEntity> {
    public final PostActionCallback callback;

    public ResultMessageCallback(PostActionCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body();
        String result = body != null ? body.getResult() : null;
        if (result != null) {
            callback.onError(result);
        }
    }
}
