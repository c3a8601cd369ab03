/*
 * Handles the server's reply to a save-note request for SaveNotePresenter. A response first
 * dismisses the view's progress, then tells the view whether the body's result equals "recorded".
 * A failure only dismisses progress. Each step reads the presenter's view and skips its work while
 * that view is null.
 */
package e.a.a.a.m1.notesave;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import retrofit2.Response;

public final class SaveNoteCallback extends BaseCallback<BaseEntity> {

    public final SaveNotePresenter presenter;

    public SaveNoteCallback(final SaveNotePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        final SaveNoteView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
        final SaveNotePresenter presenter = this.presenter;
        final SaveNoteView view2 = presenter.view;
        if (view2 != null) {
            final BaseEntity body;
            final BaseEntity baseEntity;
            final boolean recorded;
            // Retrofit leaves body() null for a non-success status, so such a reply reports false
            // rather than throwing.
            if ((body = response.body())== null) {
                recorded = false;
            }
            else {
				baseEntity = body;
				Intrinsics.checkNotNull(baseEntity);
				// The match is exact and case-sensitive, so a result of "Recorded" or null gives
				// false.
				recorded = Intrinsics.areEqual(baseEntity.getResult(), "recorded");
            }
            view2.showRecorded(recorded);
        }
    }

    @Override
    public void onFailure(final Call<BaseEntity> call, final Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        final SaveNoteView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
