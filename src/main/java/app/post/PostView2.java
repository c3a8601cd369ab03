/*
 * Callbacks the post presenter uses to report upload progress and post outcomes.
 */
package app.post;

import app.base.ViewModelView;

public interface PostView2 extends ViewModelView {

    void onPostResult(boolean isSuccess, String result);

    void showUploadProgress(int progress);

    void onPostUpload();
}
