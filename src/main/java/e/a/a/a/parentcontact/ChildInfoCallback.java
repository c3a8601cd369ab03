package e.a.a.a.parentcontact;

import au.com.dortelio.entity.InfoEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;

import java.util.List;

/**
 * Shows the first info entry for a child.
 */
public class ChildInfoCallback extends BaseCallback<List<InfoEntity>> {

    public final ChildInfoPresenter presenter;

    @Override
    public void b(c0.d<List<InfoEntity>> call, c0_2<List<InfoEntity>> response) {
        // Returns without doing anything when no view is attached.
        if (this.presenter.view == null) {
            return;
        }
        // A null or empty body leaves the view unchanged.
        if (response.b != null && response.b.size() != 0) {
            InfoEntity info = response.b.get(0);
            this.presenter.view.showInfo(info);
        }
    }

    public ChildInfoCallback(ChildInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
