/*
 * Holds an InjurySubmitView through BaseViewModel and declares no members of its own.
 */
package app.injury.submit;

import app.base.BaseViewModel;

public class InjurySubmitPresenter extends BaseViewModel<InjurySubmitView> {
}
