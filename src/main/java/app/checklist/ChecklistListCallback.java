package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import c0.c0_2;

import app.base.callback.BaseCallback;

import java.util.List;

public class ChecklistListCallback extends BaseCallback<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistListCallback(ChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Failure only dismisses progress, and only while the presenter still has a view.
     */
    @Override
    public void a(c0.d<List<ChecklistEntity>> call, Throwable throwable) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
    }

    @Override
    public void b(c0.d<List<ChecklistEntity>> call, c0_2<List<ChecklistEntity>> response) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
        // response.b is passed on unchecked, so showChecklists must accept null.
        presenter.view.showChecklists(response.b);
    }
}
