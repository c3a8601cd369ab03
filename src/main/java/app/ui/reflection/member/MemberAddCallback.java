/*
 * Reports the outcome of adding a reflection to the member view. The save counts as successful
 * only when the body's result equals "reflection_added", compared case-sensitively. A failed call
 * reports false.
 */
package app.ui.reflection.member;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;
import retrofit2.Response;
import retrofit2.Call;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MemberAddCallback extends BaseCallback<BaseEntity> {
    private final MemberPresenter presenter;

    @Override
    public void onFailure(@NotNull Call<BaseEntity> call, @NotNull Throwable t) {
        if (this.presenter.view != null) {
            MemberView memberView = (MemberView) this.presenter.view;
            memberView.showSaveResult(false);
        }
    }

    @Override
    public void onResponse(@NotNull Call<BaseEntity> call, @NotNull Response<BaseEntity> response) {
        if (this.presenter.view != null) {
            MemberView memberView = (MemberView) this.presenter.view;
            BaseEntity body = response.body();
            // A null body passes null, which StringsKt.equals treats as unequal to the string, so
            // the view is told false.
            memberView.showSaveResult(StringsKt.equals(body != null ? body.getResult() : null, "reflection_added", false));
        }
    }

    public MemberAddCallback(@NotNull MemberPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
