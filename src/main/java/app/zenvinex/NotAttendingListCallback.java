/*
 * Delivers the user list for the not-attending screen. Progress is dismissed first on either
 * outcome, and a non-null body is then passed to showAttendingUsers. The presenter's view is read
 * afresh before each call and skipped when it is null, so a screen torn down during the request
 * receives nothing.
 */
package app.zenvinex;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotAttendingListCallback extends BaseCallback {
    public final NotAttendingPresenter presenter;

    public NotAttendingListCallback(NotAttendingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        NotAttendingView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The body is cast without a check, so it must be a list of UserEntity.
        List<UserEntity> userList = (List<UserEntity>) response.body();
        NotAttendingView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
        // A null body ends the callback here, after progress is dismissed.
        if (userList == null) {
            return;
        }
        Intrinsics.checkNotNull(userList);
        Intrinsics.checkNotNullExpressionValue(userList, "response.body()!!");

        view = presenter.view;
        if (view != null) {
            view.showAttendingUsers(userList);
        }
    }
}
