/*
 * Declares no members; it only binds BaseViewModel to OverLimitView.
 */
package app.prompt;

import app.base.BaseViewModel;

public final class OverLimitPresenter extends BaseViewModel<OverLimitView> {
}
