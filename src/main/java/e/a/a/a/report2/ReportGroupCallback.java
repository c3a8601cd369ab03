/*
 * Builds the flat row list that BottleListAdapter renders from the loaded reports and hands it to
 * ReportView.showBottles, doing nothing when no view is attached. Reports with a null or empty
 * bottle list add no rows, not even a header. The reports and bottles passed in are changed in
 * place, not copied.
 */
package e.a.a.a.report2;

import au.com.dortelio.entity.ReportEntity;

import app.util.ReportListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportGroupCallback implements ReportListener
{
    public final ReportPresenter presenter;

    @Override
    public final void onReportsLoaded(final List<ReportEntity> collection) {
        Intrinsics.checkNotNullParameter(collection, "reports");
        if (this.presenter.view == null) {
            return;
        }
        // Each report with bottles becomes a header row followed by its bottle rows
        final ArrayList list = new ArrayList();
        for (final ReportEntity reportEntity : collection) {
            final List<ReportEntity> bottles = reportEntity.getBottles();
            boolean noBottles;
            if (bottles == null || bottles.isEmpty()) {
                noBottles = true;
            }
            else {
                noBottles = false;
            }
            if (noBottles) {
                continue;
            }
            // The header flag makes BottleListAdapter.getItemViewType return 1 for this row, so it
            // is inflated as a header.
            reportEntity.setHeader(true);
            list.add(reportEntity);
            for (final ReportEntity bottle : reportEntity.getBottles()) {

                Intrinsics.checkNotNullExpressionValue(bottle, "bottle");
                // Each bottle takes its report's child id, so every row carries the child id.
                bottle.setChildId(reportEntity.getChildId());

            }
            // Example: reports A with two bottles, B with none and C with one give the rows A, a1,
            // a2, C, c1.
            list.addAll(reportEntity.getBottles());
        }
        ((ReportView)this.presenter.view).showBottles(list);
    }

    public ReportGroupCallback(final ReportPresenter presenter) {
        this.presenter = presenter;
    }
}
