package app.ui.reflection.data;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.InfoEntity;

import app.base.callback.BaseCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

import java.util.List;

/**
 * Shows only the first info entry. A null or empty body updates nothing.
 */
public class InfoCallback extends BaseCallback<List<InfoEntity>> {
    @NonNull
    private final ReflectionPresenter presenter;

    public InfoCallback(@NonNull ReflectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<InfoEntity>> call, ApiResponse<List<InfoEntity>> response) {
        // Results are dropped while the presenter has no view.
        if (presenter.view == null) return;

        if (response.body != null
                && response.body.size() != 0) {
            presenter.view.showInfo(response.body.get(0));
        }
    }

}
