package app.core.main.ui.outcome;

import java.util.ArrayList;
import java.util.List;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.OutcomeEntity;
import e.a.a.a.outcome.OutcomePresenter;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to loading the milestones a child has achieved: their ids go to the view, which counts
 * them against the milestone list. A failed load passes nothing on.
 */
public final class ChildMilestoneCallback extends BaseCallback<List<OutcomeEntity>> {
    public final OutcomePresenter presenter;

    public ChildMilestoneCallback(OutcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<OutcomeEntity>> call, Response<List<OutcomeEntity>> response) {
        if (presenter.view == null || !response.isSuccessful()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        List<OutcomeEntity> body = response.body();
        if (body != null) {
            for (OutcomeEntity milestone : body) {
                ids.add(milestone.getId());
            }
        }
        presenter.view.showTagSuggestions(ids);
    }
}
