/*
 * Turns the report list from a Retrofit response into the roster's display list. Reports are
 * sorted by child name, then a new header entity is inserted before each run of reports sharing a
 * child id. The result, possibly empty, goes to the view and progress is dismissed; a failed call
 * only dismisses progress.
 */
package app.core.common.ui.report;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class RosterCallback extends BaseCallback {
    public final RosterPresenter presenter;

    public RosterCallback(RosterPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.presenter.view == null) {
            return;
        }
        // An unsuccessful response normally has a null body, which yields an empty list shown to
        // the view rather than an error.
        List reports = (List) response.body();
        ArrayList list = new ArrayList<>();
        if (reports != null && !reports.isEmpty()) {
            // Grouping relies on this in-place sort: a new header starts whenever the child id
            // differs from the previous report's, so one child's reports must sit next to each
            // other.
            CollectionsKt.sortWith(reports, new ChildComparator<ReportEntity>());
            // each child's reports are preceded by a header row for that child
            String childId = "";
            for (ReportEntity report : (List<ReportEntity>) reports) {
                // Example: ids A, A, B give header A, report A, report A, header B, report B, five
                // rows in all.
                if (!Intrinsics.areEqual(report.getChildId(), childId)) {
                    // The header copies only name, id and room name; the header flag is what makes
                    // the adapter draw it as a child row with avatar.
                    ReportEntity header = new ReportEntity();
                    childId = report.getChildId();
                    header.setChild(report.getChild());
                    header.setChildId(report.getChildId());
                    header.setRoomName(report.getRoomName());
                    header.setHeader(true);
                    list.add(header);
                }
                list.add(report);
            }
        }
        this.presenter.view.showReports(list);
        this.presenter.view.dismissProgress();
    }
}
