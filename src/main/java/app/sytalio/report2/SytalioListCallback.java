/*
 * Passes the child list returned for a group to showUsers, first running it through groupByRoom
 * when room grouping is switched on and the group is "-". A failed request calls showUsers with
 * null. Both paths stop if the view is detached.
 */
package app.sytalio.report2;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;
import app.util.CustomPreferences;
import app.util2.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the children for the sytalio report of a given group.
 */
public final class SytalioListCallback extends BaseCallback {
    public final SytalioReportPresenter presenter;
    public final String group;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (presenter.view == null) return;
        // Grouping needs both the PREF_CONFIG_SYTALIO_GROUPING preference and the exact group "-";
        // any other group passes the body through unchanged.
        if (CustomPreferences.getBoolean("PREF_CONFIG_SYTALIO_GROUPING", false) && Intrinsics.areEqual(group, "-")) {
            // This local shadows the group field, and the response body is cast unchecked because
            // the callback is raw-typed.
            List<UserEntity> group = AppUtils.groupByRoom((List<UserEntity>) response.body());
            ((SytalioReportView) presenter.view).showUsers(group);
        } else {
            (presenter.view).showUsers((List<? extends UserEntity>) response.body());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (presenter.view == null) return;
        ((SytalioReportView) presenter.view).showUsers(null);
    }

    public SytalioListCallback(SytalioReportPresenter presenter, String group) {
        super();
        this.presenter = presenter;
        this.group = group;
    }
}
