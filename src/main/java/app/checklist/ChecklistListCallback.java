/*
 * Passes a whole list of checklists to the presenter's view after dismissing progress on either
 * outcome. When no view is attached, both paths do nothing.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;

public class ChecklistListCallback extends BaseCallback<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistListCallback(ChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<List<ChecklistEntity>> call, Throwable throwable) {
        // Failure only clears the progress indicator, and no error reaches the view.
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        // The body is forwarded whole, at any length including empty.
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
        // response.body() is passed on unchecked, so showChecklists must accept null.
        presenter.view.showChecklists(response.body());
    }
}
