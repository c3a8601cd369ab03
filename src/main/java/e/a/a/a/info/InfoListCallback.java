package e.a.a.a.info;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.InfoEntity;

import c0.c0_2;

import java.util.List;

public class InfoListCallback extends BaseCallback<List<InfoEntity>> {

    public final InfoListPresenter presenter;

    /**
     * On failure only the progress indicator is closed, and only if a view is attached.
     */
    @Override
    public void a(c0.d<List<InfoEntity>> call, Throwable t) {
        t.getMessage();
        ViewModelView v = presenter.view;
        if (v != null) {
            ((InfoListView) v).dismissProgress();
        }
    }

    @Override
    public void b(c0.d<List<InfoEntity>> call, c0_2<List<InfoEntity>> response) {
        // The body is passed unchanged and may be null. Progress is closed after the list is
        // shown.
        ViewModelView v = presenter.view;
        if (v != null) {
            ((InfoListView) v).showInfoList(response.b);
            presenter.view.dismissProgress();
        }
    }

    public InfoListCallback(InfoListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
