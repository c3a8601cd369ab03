/*
 * Adds no members to BaseViewModel; the add observers read its attached view.
 */
package e.a.a.a.add;

import app.base.BaseViewModel;

public final class AddPresenter extends BaseViewModel<AddView> {
}
