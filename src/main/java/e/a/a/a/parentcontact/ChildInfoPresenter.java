/*
 * Presenter for the child info screen, updated by ChildInfoCallback and ParentListCallback.
 */
package e.a.a.a.parentcontact;

import app.base.BaseViewModel;

public class ChildInfoPresenter extends BaseViewModel<ChildInfoView> {
}
