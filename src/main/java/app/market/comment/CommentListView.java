/*
 * Callbacks a comment screen receives: the market item, its comment list, and the outcome of
 * posting a comment.
 */
package app.market.comment;

import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MarketEntity;

import app.base.ViewModelView;

import java.util.List;

public interface CommentListView extends ViewModelView {
  void showMarket(MarketEntity item);

  void showComments(List<? extends CommentEntity> items);

  void onCommentPosted(boolean isSuccess, CommentEntity comment);
}
