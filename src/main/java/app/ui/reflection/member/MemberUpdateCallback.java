/*
 * Reports the outcome of updating a reflection. The view is told the save succeeded only when the
 * body's result equals "reflection_updated", compared case-sensitively. A null body or a failed
 * call reports false.
 */
package app.ui.reflection.member;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;
import retrofit2.Response;
import retrofit2.Call;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MemberUpdateCallback extends BaseCallback<BaseEntity> {
    private final MemberPresenter presenter;

    @Override
    public void onFailure(@NotNull Call<BaseEntity> call, @NotNull Throwable t) {
        if (this.presenter.view != null) {
            ((MemberView) this.presenter.view).showSaveResult(false);
        }
    }

    @Override
    public void onResponse(@NotNull Call<BaseEntity> call, @NotNull Response<BaseEntity> response) {
        // Nothing is reported once the view is detached, on either path.
        if (this.presenter.view != null) {
            MemberView memberView = (MemberView) this.presenter.view;
            BaseEntity body = response.body();
            memberView.showSaveResult(StringsKt.equals(body != null ? body.getResult() : null, "reflection_updated", false));
        }
    }

    public MemberUpdateCallback(@NotNull MemberPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
