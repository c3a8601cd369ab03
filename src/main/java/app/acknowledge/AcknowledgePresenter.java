/*
 * Presenter for the acknowledge view, owning one callback bound to itself.
 */
package app.acknowledge;

import app.base.BaseViewModel;

public final class AcknowledgePresenter
        extends BaseViewModel<AcknowledgeView> {

    public final AcknowledgeCallback ackCallback = new AcknowledgeCallback(this);
}
