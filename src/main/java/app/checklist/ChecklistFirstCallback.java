package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import c0.c0_2;

import app.base.callback.BaseCallback;

import java.util.List;

public class ChecklistFirstCallback extends BaseCallback<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistFirstCallback(ChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c0.d<List<ChecklistEntity>> call, Throwable throwable) {
        ChecklistView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }

    @Override
    public void b(c0.d<List<ChecklistEntity>> call, c0_2<List<ChecklistEntity>> response) {
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        List<ChecklistEntity> checklistEntities = response.b;

        // Progress is dismissed before the emptiness check, so a null or empty result still clears
        // it.
        view.dismissProgress();

        // Only the first entry is shown, and a null or empty list shows nothing.
        if (checklistEntities != null && checklistEntities.size() != 0) {
            presenter.view.showChecklist(checklistEntities.get(0));
        }
    }
}
