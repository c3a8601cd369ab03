/*
 * Second step of loading the report: it takes the room's reports and the child list fetched
 * earlier. It builds one flat list in which each child gets a header row followed by that child's
 * reports, in room-name order. A null child list, or a failure, only hides progress.
 */
package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportGroupCallback extends BaseCallback<List<ReportEntity>> {

    public final ReportPresenter presenter;
    public final List<UserEntity> users;

    public ReportGroupCallback(ReportPresenter presenter, List<UserEntity> users) {
        this.presenter = presenter;
        this.users = users;
    }

    @Override
    public void onFailure(Call<List<ReportEntity>> call,
                          Throwable t) {
        RoomReportView viewModelView = presenter.view;
        if (viewModelView == null) return;
        viewModelView.dismissProgress();
    }

    @Override
    public void onResponse(Call<List<ReportEntity>> call,
                           Response<List<ReportEntity>> response) {
        RoomReportView viewModelView = presenter.view;
        if (viewModelView == null) return;
        // Without the child list there is nothing to group by, so no rows are shown.
        if (users == null) {
            viewModelView.dismissProgress();
            return;
        }
        List<ReportEntity> reports = response.body();
        ArrayList<ReportEntity> list = new ArrayList<>();
        if (reports != null) {
            // The sort runs before grouping, so each child's block keeps room-name order. It
            // reorders the response list in place.
            Collections.sort(reports, RoomNameComparator.INSTANCE);
            // One header row per child, followed by that child's reports
            for (UserEntity user : users) {
                // Example: children A and B with reports for A, B and A give the rows A-header, A,
                // A, B-header, B. A child with no reports still gets its header.
                ReportEntity header = new ReportEntity();
                header.setChild(user.getName());
                header.setChildId(user.getId());
                // A null sytalio type is stored as an empty string.
                header.setSytalioType(user.getSytalioType() == null ? "" : user.getSytalioType());
                header.setHeader(true);
                list.add(header);
                for (ReportEntity report : reports) {
                    // areEqual treats two nulls as equal, so a report and a child that both lack
                    // an id match. Reports whose child id matches no user never appear.
                    if (Intrinsics.areEqual(report.getChildId(), user.getId())) {
                        list.add(report);
                    }
                }
            }
        }
        // With a null body this shows an empty list.
        presenter.view.showReports(list);
    }
}
