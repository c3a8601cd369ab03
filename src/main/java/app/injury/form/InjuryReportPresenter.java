/*
 * Presenter for NatureOtherView; all its behaviour, including the view field it exposes, comes
 * from BaseViewModel.
 */
package app.injury.form;

import app.base.BaseViewModel;

public class InjuryReportPresenter
        extends BaseViewModel<NatureOtherView> {
}
