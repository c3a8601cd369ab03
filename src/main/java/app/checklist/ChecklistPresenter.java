/*
 * Holds a ChecklistView through BaseViewModel and declares no members of its own.
 */
package app.checklist;

import app.base.BaseViewModel;

public class ChecklistPresenter extends BaseViewModel<ChecklistView> {
}
