package app.mobile.core.ui.newsletter;

import java.util.List;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.DiaryEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to loading the newsletters: the list (possibly null) is shown and progress ends. A
 * failure only ends the progress.
 */
public class NewsletterCallback extends BaseCallback<List<DiaryEntity>> {
    public final NewsletterPresenter presenter;

    public NewsletterCallback(NewsletterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<DiaryEntity>> call, Response<List<DiaryEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showNewsletters(response.body());
        presenter.view.dismissProgress();
    }

    @Override
    public void onFailure(Call<List<DiaryEntity>> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
