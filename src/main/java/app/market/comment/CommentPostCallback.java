/*
 * Handles the server reply to a posted comment, passing the originally posted comment to the
 * attached view together with a success flag.
 */
package app.market.comment;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CommentPostCallback<T> implements Consumer {

  public final CommentEntity comment;

  public final CommentPresenter presenter;

  public CommentPostCallback(CommentPresenter presenter, CommentEntity comment) {
    this.presenter = presenter;
    this.comment = comment;
  }

  @Override public void accept(Object t) {
    BaseEntity it = (BaseEntity) t;
    CommentListView commentView = this.presenter.view;
    if (commentView != null) {
      // Success means the reply's result equals exactly "commented"; any other result, including
      // null, reports false.
      boolean isCommented = Intrinsics.areEqual(it.getResult(), "commented");
      commentView.onCommentPosted(isCommented, this.comment);
    }
  }
}
