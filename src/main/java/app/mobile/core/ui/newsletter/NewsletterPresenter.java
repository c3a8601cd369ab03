package app.mobile.core.ui.newsletter;

import app.base.BaseViewModel;

/**
 * Binds the base view model to NewsletterView; NewsletterCallback drives the view.
 */
public class NewsletterPresenter extends BaseViewModel<NewsletterView> {
}
