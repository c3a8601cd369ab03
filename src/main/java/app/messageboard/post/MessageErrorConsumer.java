/*
 * Error handler for message requests that ignores the throwable and only hides progress when a
 * view is attached. No failure result is shown.
 */
package app.messageboard.post;

import io.reactivex.functions.Consumer;

public final class MessageErrorConsumer<T> implements Consumer<Throwable> {
    public final MessagePostPresenter presenter;

    public MessageErrorConsumer(MessagePostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        MessagePostView view = presenter.view;
        if (view != null) {
            presenter.view.dismissProgress();
        }
    }
}
