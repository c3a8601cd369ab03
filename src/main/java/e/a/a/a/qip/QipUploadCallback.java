/*
 * Reports the outcome of saving one uploaded media URL back to the QIP record. It keeps the item
 * position it was created for. On an HTTP response, it tells the presenter's view whether that
 * item was uploaded, which counts only when the body's result is "updated".
 */
package e.a.a.a.qip;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class QipUploadCallback extends BaseCallback<BaseEntity> {
    public final QipPresenter presenter;
    public final int position;

    public QipUploadCallback(QipPresenter qipPresenter, int position) {
        this.presenter = qipPresenter;
        this.position = position;
    }

    @Override // app.base.callback.BaseCallback
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        QipView qipView = this.presenter.view;
        if (qipView != null) {
            int position = this.position;
            BaseEntity baseEntity = apiResponse.body();
            // A null body counts as not uploaded, and so does any result other than "updated".
            boolean uploaded = false;
            if (baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "updated")) {
                uploaded = true;
            }
            qipView.setMediaUploaded(position, uploaded);
        }
    }
}
