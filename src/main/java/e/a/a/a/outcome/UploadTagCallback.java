/*
 * Retrofit callback for upload tag data: it groups the body by the given group names before
 * showing it, and it ends progress after both a response and a failure.
 */
package e.a.a.a.outcome;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.UploadTagEntity;

import retrofit2.Response;
import retrofit2.Call;

public class UploadTagCallback extends BaseCallback<UploadTagEntity> {

    public final OutcomePresenter presenter;

    public final String[] groups;

    @Override
    public void onResponse(Call<UploadTagEntity> call, Response<UploadTagEntity> response) {
        ViewModelView v = presenter.view;
        if (v != null) {
            if (response.body() != null) {
                ((UploadTagEntity) response.body()).groupData(groups);
                presenter.view.showUploadTag(response.body());
            }
            // Dismissed even when the body is null, so a non-2xx reply still clears progress.
            presenter.view.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<UploadTagEntity> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }

    public UploadTagCallback(OutcomePresenter presenter, String[] groups) {
        super();
        this.presenter = presenter;
        this.groups = groups;
    }
}
