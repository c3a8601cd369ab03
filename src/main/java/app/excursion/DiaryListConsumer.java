/*
 * Takes a list of diary entries from a stream, shows the first entry on the attached view and then
 * dismisses progress.
 */
package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public final class DiaryListConsumer<T> implements io.reactivex.functions.Consumer {
    public final ExcursionPresenter presenter;

    public DiaryListConsumer(ExcursionPresenter excursionPresenter) {
        this.presenter = excursionPresenter;
    }

    @Override
    public void accept(Object o) {
        // The emitted object is cast to List, so any other type fails here with a
        // ClassCastException.
        List list = (List) o;
        ExcursionPresenter excursionPresenter = this.presenter;
        if (excursionPresenter.view == null) {
            return;
        }
        // An empty list shows no diary, but progress is still dismissed below.
        if (!list.isEmpty()) {
            excursionPresenter.view.showDiary((DiaryEntity) list.get(0));
        }
        excursionPresenter.view.dismissProgress();
    }
}
