/*
 * Receives the response to a request for a list of info entries and shows only the first entry in
 * the presenter's view. It does nothing when the view is detached.
 */
package app.ui.reflection.data;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.InfoEntity;

import app.base.callback.BaseCallback;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public class InfoCallback extends BaseCallback<List<InfoEntity>> {
    @NonNull
    private final ReflectionPresenter presenter;

    public InfoCallback(@NonNull ReflectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        if (presenter.view == null) return;

        // A null or empty body leaves the view unchanged. For a list of three entries, only index
        // 0 reaches showInfo.
        if (response.body() != null
                && response.body().size() != 0) {
            presenter.view.showInfo(response.body().get(0));
        }
    }

}
