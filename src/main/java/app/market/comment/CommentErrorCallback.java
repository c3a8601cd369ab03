/*
 * Turns a failed comment post into a failure report, calling onCommentPosted(false, null) on the
 * presenter's view when one is attached.
 */
package app.market.comment;

import io.reactivex.functions.Consumer;

public final class CommentErrorCallback<T> implements Consumer {

  public final CommentPresenter presenter;

  public CommentErrorCallback(CommentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Object t) {
    Throwable it = (Throwable) t;
    CommentListView commentView = this.presenter.view;
    if (commentView != null) {
      commentView.onCommentPosted(false, null);
    }
  }
}
