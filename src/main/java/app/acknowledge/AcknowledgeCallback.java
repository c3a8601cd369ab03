/*
 * Receives the Retrofit reply to an acknowledge request and reports it to the presenter's view.
 * Progress is dismissed on both reply and failure. On a reply, the view also learns whether the
 * result string equals "acknowledged". Nothing happens while the presenter has no view.
 */
package app.acknowledge;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AcknowledgeCallback
        extends BaseCallback<BaseEntity> {

    /**
     * The presenter's view field is read on each callback, at call time rather than at
     * construction.
     */
    public final AcknowledgePresenter presenter;

    public AcknowledgeCallback(AcknowledgePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Without this guard the view calls below would throw once the view is null.
        if (presenter.view == null) {
            return;
        }

        presenter.view.dismissProgress();
        // A null body or any other result, such as "not_recorded", yields false.
        presenter.view.showAcknowledgeState(response.body() != null
                && Intrinsics.areEqual(response.body().getResult(), "acknowledged"));
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // A failure only dismisses progress; the view is not sent an acknowledge state at all.
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
