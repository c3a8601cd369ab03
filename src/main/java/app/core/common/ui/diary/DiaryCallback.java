/*
 * Retrofit callback that hands a fetched list of diary entries to the presenter's view and closes
 * the progress indicator, whether the request succeeded, got an HTTP error or failed outright.
 * Every step is skipped when the presenter has no attached view.
 */
package app.core.common.ui.diary;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiaryCallback extends BaseCallback<List<DiaryEntity>> {
    public final DiaryPresenter presenter;

    public DiaryCallback(DiaryPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void onFailure(Call<List<DiaryEntity>> call, Throwable t) {
        // A transport failure shows nothing to the user here; only the progress indicator is
        // closed.
        if (this.presenter.view != null) {
            this.presenter.view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<List<DiaryEntity>> call, Response<List<DiaryEntity>> response) {
        if (this.presenter.view != null) {
            // A successful body goes to the view as received, and progress is dismissed after the
            // list is handled.
            if (response.isSuccessful()) {
                this.presenter.view.showDiaries(response.body());
            }
            this.presenter.view.dismissProgress();
        }
    }
}
