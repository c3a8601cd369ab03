/*
 * A Retrofit callback that turns the outcome of an upload call into a true or false result on the
 * owning presenter's view.
 */
package app.ui.upload;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;

public class UploadCallback extends BaseCallback<BaseEntity> {

    public final UploadPresenter owner;

    public UploadCallback(UploadPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // Network or conversion failures report false, and nothing is reported when no view is
        // attached.
        if (owner.view != null)
            owner.view.onUploadResult(false);
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (owner.view == null) return;
        BaseEntity body = response.body();
        // Success needs a body whose result equals "uploaded" exactly. Error responses, where
        // Retrofit gives no body, and any other result report false.
        owner.view.onUploadResult(body != null && "uploaded".equals(body.getResult()));
    }
}
