package app.info;

import au.com.dortelio.entity.InfoEntity;

import c0.c0_2;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import java.util.List;

public class InfoCallback extends BaseCallback<List<InfoEntity>> {
    public final InfoPresenter presenter;

    public InfoCallback(InfoPresenter infoPresenter) {
        this.presenter = infoPresenter;
    }

    /**
     * On failure only the progress is dismissed; showInfo is not called.
     */
    @Override
    public void a(c0.d<List<InfoEntity>> call, Throwable th) {
        ViewModelView view = this.presenter.view;
        if (view != null) {
            ((InfoView) view).dismissProgress();
        }
    }

    @Override
    public void b(c0.d<List<InfoEntity>> call, c0_2<List<InfoEntity>> response) {
        ViewModelView view = presenter.view;
        // The body may be null and is passed on unchanged before the progress is dismissed.
        if (view != null) {
            ((InfoView) view).showInfo(response.b);
            presenter.view.dismissProgress();
        }
    }

}
