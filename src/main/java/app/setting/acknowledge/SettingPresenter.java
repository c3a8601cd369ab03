package app.setting.acknowledge;

import app.base.BaseViewModel;

public final class SettingPresenter
        extends BaseViewModel<SettingView> {

    /**
     * Created once with the presenter and bound to it.
     */
    public final SettingAckCallback ackCallback = new SettingAckCallback(this);
}
