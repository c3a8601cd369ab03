/*
 * Delivers the result of a program fetch to the presenter's current view. An empty or missing body
 * shows null and then dismisses progress, a non-empty list shows only its first entity, and a
 * failure only dismisses progress.
 */
package app.program;

import au.com.dortelio.entity.ProgramEntity;

import retrofit2.Response;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramFetchCallback implements retrofit2.Callback<List<? extends ProgramEntity>> {
    public final ProgramPresenter presenter;

    public ProgramFetchCallback(ProgramPresenter programPresenter) {
        this.presenter = programPresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<List<? extends ProgramEntity>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            programView.dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<? extends ProgramEntity>> call, Response<List<? extends ProgramEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit also calls onResponse for HTTP error codes, where body() is null, so those
        // responses land in the empty branch.
        Collection collection = (Collection) response.body();
        if (collection == null || collection.isEmpty()) {
            ProgramView programView = this.presenter.view;
            if (programView != null) {
                // The view is read from the presenter before each call, and each call is skipped
                // when no view is attached.
                programView.showProgram(null);
            }
            ProgramView programView2 = this.presenter.view;
            if (programView2 != null) {
                programView2.dismissProgress();
                return;
            }
            return;
        }
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            Object programs = response.body();
            Intrinsics.checkNotNull(programs);
            // Entries after index 0 are ignored.
            programView.showProgram((ProgramEntity) ((List) programs).get(0));
        }
    }
}
