/*
 * The callback that is told whether an upload succeeded.
 */
package app.ui.upload;

import app.base.ViewModelView;

public interface UploadView extends ViewModelView {

    void onUploadResult(boolean result);
}
