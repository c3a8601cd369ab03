/*
 * RxJava success handler for a policy load: it shows the first entry of the received list as a
 * SettingEntity. A null or empty list shows nothing. Entries after the first are ignored.
 */
package app.setting.acknowledge;

import au.com.dortelio.entity.SettingEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SettingLoadConsumer<T>
        implements Consumer {
    public final SettingPresenter presenter;

    public SettingLoadConsumer(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        if (list == null || list.isEmpty()) {
            return;
        }
        if (presenter.view != null) {
            // The cast assumes the list holds SettingEntity items; any other type throws
            // ClassCastException.
            presenter.view.showSetting((SettingEntity) list.get(0));
        }
    }
}
