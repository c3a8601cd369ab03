/*
 * Presenter for the info list; its view field is what InfoListCallback updates.
 */
package e.a.a.a.info;

import app.base.BaseViewModel;

public class InfoListPresenter extends BaseViewModel<InfoListView> {
}
