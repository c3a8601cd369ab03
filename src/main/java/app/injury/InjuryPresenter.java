/*
 * Extends BaseViewModel with InjuryListView as its view type and adds no members of its own.
 */
package app.injury;

import app.base.BaseViewModel;

public class InjuryPresenter extends BaseViewModel<InjuryListView> {
}
