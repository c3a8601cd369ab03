/*
 * Screen callbacks through which the child detail presenter ends loading, shows a child and
 * reports a photo upload result.
 */
package app.childdetail;

import app.base.ViewModelView;

import au.com.dortelio.entity.ChildDetailEntity;

public interface ChildDetailView extends ViewModelView {

    void hideLoading();

    void showChildDetail(ChildDetailEntity childDetail);

    void showUploadResult(boolean success, String message, String picture);
}
