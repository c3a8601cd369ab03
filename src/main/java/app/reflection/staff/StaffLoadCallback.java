/*
 * Handles the staff list load. Progress is dismissed on both success and failure. Before a
 * non-null list is shown, its members whose ids match any entry in checkedUsers are marked as
 * checked. The match is a nested scan that costs at most the checked count times the staff count,
 * and each checked user stops at its first match. The entries in checkedUsers are not changed.
 */
package app.reflection.staff;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StaffLoadCallback extends BaseCallback {
    public final StaffPresenter presenter;
    public final List checkedUsers;

    public StaffLoadCallback(StaffPresenter presenter, List checkedUsers) {
        this.presenter = presenter;
        this.checkedUsers = checkedUsers;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ReflectionStaffView view = presenter.view;
        if (view == null) return;
        view.dismissProgress();
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ReflectionStaffView view = presenter.view;
        // Once the view is cleared nothing runs, not even the progress dismissal.
        if (view == null) return;
        view.dismissProgress();
        List<? extends UserEntity> staff = (List<? extends UserEntity>) response.body();
        if (staff != null) {
            // Mark the loaded staff members that were already selected
            Iterator checkedIterator = checkedUsers.iterator();
            while (checkedIterator.hasNext()) {
                UserEntity checkedUser = (UserEntity) checkedIterator.next();
                Iterator staffIterator = staff.iterator();

                while (staffIterator.hasNext()) {
                    UserEntity user = (UserEntity) staffIterator.next();
                    // areEqual compares ids with equals and treats two null ids as equal.
                    if (Intrinsics.areEqual(checkedUser.getId(), user.getId())) {
                        user.setChecked(true);
                        break;
                    }
                }
            }

            view = presenter.view;
            Intrinsics.checkNotNullExpressionValue(staff, "it");
            view.showStaff(staff);
        }
    }
}
