package e.a.a.a.qip;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

import x.o.c.h;

/**
 * Handles the QIP update made after a media upload and reports the result for one position.
 */
public final class QipUploadCallback extends BaseCallback<BaseEntity> {
    public final QipPresenter presenter;
    public final int position;

    public QipUploadCallback(QipPresenter qipPresenter, int i) {
        this.presenter = qipPresenter;
        this.position = i;
    }

    @Override // app.base.callback.BaseCallback
    public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> apiResponse) {
        h.e(call, "call");
        h.e(apiResponse, "response");
        QipView qipView = this.presenter.view;
        if (qipView != null) {
            int i = this.position;
            BaseEntity baseEntity = apiResponse.b;
            boolean uploaded = false;
            // Only a non-null body whose result is "updated" counts as success. Unlike the add
            // flows, "added" does not count.
            if (baseEntity != null && h.a(baseEntity.getResult(), "updated")) {
                uploaded = true;
            }
            // The view is told in both cases, so a failure still reaches the matching position.
            qipView.setMediaUploaded(i, uploaded);
        }
    }
}
