/*
 * Reports the outcome of saving a program to the presenter's view. Any response dismisses progress
 * and then shows the recorded message through showError, and a failure only dismisses progress.
 */
package app.program;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SaveProgramCallback implements retrofit2.Callback<BaseEntity> {
    public final ProgramPresenter presenter;

    public SaveProgramCallback(ProgramPresenter programPresenter) {
        this.presenter = programPresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            programView.dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> body) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(body, "response");
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            programView.dismissProgress();
        }
        ProgramView programView2 = this.presenter.view;
        if (programView2 != null) {
            // Passes a string resource id rather than text.
            programView2.showError(R.string.recorded);
        }
    }
}
