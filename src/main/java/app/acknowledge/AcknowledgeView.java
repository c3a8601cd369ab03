/*
 * View contract that receives whether a document was acknowledged.
 */
package app.acknowledge;

import app.base.ViewModelView;

public interface AcknowledgeView extends ViewModelView {
    void showAcknowledgeState(boolean isAck);
}
