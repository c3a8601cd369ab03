/*
 * Reports the outcome of a status change request by echoing the completed flag fixed at
 * construction. Unlike the list callbacks, it calls hideProgress on both paths when a view is
 * attached.
 */
package app.checklist;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

public class ChecklistStatusCallback extends BaseCallback<BaseEntity> {
    public final ChecklistPresenter presenter;
    /**
     * This value goes straight to showCompleted on success, so one callback instance can show only
     * one state.
     */
    public final boolean completed;

    public ChecklistStatusCallback(ChecklistPresenter presenter, boolean completed) {
        this.presenter = presenter;
        this.completed = completed;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable throwable) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideProgress();
        // An error status, such as 500, hides progress but leaves the shown completed state
        // unchanged.
        if (!response.isSuccessful()) {
            return;
        }
        // The flag comes from construction, not from response.body(), which is never read.
        presenter.view.showCompleted(completed);
    }
}
