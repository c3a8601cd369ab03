/*
 * Receives post detail results from this package's callbacks: the post list, the deletion outcome
 * and the saved comment id.
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;

import app.base.ViewModelView;

import java.util.List;

public interface PostDetailView extends ViewModelView {
    void showPostWithComments(List<BaseEntity> postList, boolean load);

    void showCommentDeleted(boolean deleted);

    void showSavedId(String commentId);
}
