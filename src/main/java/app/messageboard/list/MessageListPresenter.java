/*
 * Presenter for the message list screen, declaring nothing beyond BaseViewModel.
 */
package app.messageboard.list;

import app.base.BaseViewModel;

public final class MessageListPresenter extends BaseViewModel<MessageListView> {
}
