/*
 * Presenter for posting messages, declaring nothing beyond BaseViewModel.
 */
package app.messageboard.post;

import app.base.BaseViewModel;

public final class MessagePostPresenter extends BaseViewModel<MessagePostView> {
}
