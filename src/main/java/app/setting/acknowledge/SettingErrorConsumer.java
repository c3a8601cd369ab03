/*
 * RxJava error handler for a policy load. It only dismisses progress on the setting view, and only
 * if one is attached.
 */
package app.setting.acknowledge;

import io.reactivex.functions.Consumer;

public final class SettingErrorConsumer<T>
        implements Consumer {

    public final SettingPresenter presenter;

    public SettingErrorConsumer(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }
}
