/*
 * Presenter whose attached CollageView is read by callbacks and consumers.
 */
package app.feed.collage;

import app.base.BaseViewModel;

public final class CollagePresenter extends BaseViewModel<CollageView> {
}
