package e.a.a.a.outcome;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.UploadTagEntity;

import c0.c0_2;

public class UploadTagCallback extends BaseCallback<UploadTagEntity> {

    public final OutcomePresenter presenter;

    public final String[] groups;

    @Override
    public void b(c0.d<UploadTagEntity> call, c0_2<UploadTagEntity> response) {
        ViewModelView v = presenter.view;
        if (v != null) {
            // groupData is applied before display, so the view receives the grouped entity. A null
            // body is not shown.
            if (response.b != null) {
                ((UploadTagEntity) response.b).groupData(groups);
                presenter.view.showUploadTag(response.b);
            }
            // Progress is closed whether or not a body arrived.
            presenter.view.dismissProgress();
        }
    }

    /**
     * On failure only the progress indicator is closed.
     */
    @Override
    public void a(c0.d<UploadTagEntity> call, Throwable t) {
        presenter.view.dismissProgress();
    }

    public UploadTagCallback(OutcomePresenter presenter, String[] groups) {
        super();
        this.presenter = presenter;
        this.groups = groups;
    }
}
