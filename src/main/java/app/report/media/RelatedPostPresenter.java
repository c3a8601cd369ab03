/*
 * The view model for the related-post screen, adding nothing to BaseViewModel.
 */
package app.report.media;

import app.base.BaseViewModel;

public final class RelatedPostPresenter extends BaseViewModel<RelatedPostView> {
}
