/*
 * Shows the loaded QIP entity and marks each media item's upload result.
 */
package e.a.a.a.qip;

import app.base.ViewModelView;

import au.com.dortelio.entity.QipEntity;

public interface QipView extends ViewModelView {
    void setMediaUploaded(int position, boolean uploaded);

    void showQip(QipEntity qipEntity);
}
