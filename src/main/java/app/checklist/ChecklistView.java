/*
 * The checklist callbacks call this screen contract after each request. It adds hideProgress
 * beside the progress dismissal inherited from ViewModelView.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import app.base.ViewModelView;

import java.util.List;

public interface ChecklistView extends ViewModelView {
    void showChecklist(ChecklistEntity checklistEntity);

    void showCompleted(boolean complete);

    void hideProgress();

    void showChecklists(List<ChecklistEntity> checklistEntity);
}
