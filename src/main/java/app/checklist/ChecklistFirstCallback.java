/*
 * Shows only the first checklist from a list request on the presenter's view. Both outcomes check
 * that a view is attached and dismiss its progress.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;

public class ChecklistFirstCallback extends BaseCallback<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistFirstCallback(ChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<List<ChecklistEntity>> call, Throwable throwable) {
        // On failure the user gets no message, and only the progress indicator goes away.
        ChecklistView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        List<ChecklistEntity> checklistEntities = response.body();

        view.dismissProgress();

        // A null or empty body leaves the view without a checklist. If three entries come back,
        // only index 0 is shown.
        if (checklistEntities != null && checklistEntities.size() != 0) {
            presenter.view.showChecklist(checklistEntities.get(0));
        }
    }
}
