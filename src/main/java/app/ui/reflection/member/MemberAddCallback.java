package app.ui.reflection.member;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;
import app.text.StringCompare;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the response to adding a reflection into a save result for MemberView.
 */
public final class MemberAddCallback extends BaseCallback<BaseEntity> {
    private final MemberPresenter presenter;

    /**
     * A network failure always reports false.
     */
    @Override
    public void onFailure(@NotNull Call<BaseEntity> call, @NotNull Throwable t) {
        if (this.presenter.view != null) {
            MemberView memberView = (MemberView) this.presenter.view;
            memberView.showSaveResult(false);
        }
    }

    @Override
    public void onResponse(@NotNull Call<BaseEntity> call, @NotNull ApiResponse<BaseEntity> response) {
        if (this.presenter.view != null) {
            MemberView memberView = (MemberView) this.presenter.view;
            BaseEntity body = response.body;
            // Success requires the result to match "reflection_added". A null body passes null as
            // the result.
            memberView.showSaveResult(StringCompare.equals(body != null ? body.getResult() : null, "reflection_added", false, 2));
        }
    }

    public MemberAddCallback(@NotNull MemberPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
