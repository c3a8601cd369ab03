/*
 * View model holding the ResultView that BaseEntityCallback updates.
 */
package app.network;

import app.base.BaseViewModel;

public class ResultPresenter extends BaseViewModel<ResultView> {}
