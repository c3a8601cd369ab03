/*
 * RxJava consumer that turns per-child reports into adapter rows and passes them to the
 * presenter's view. For each report it adds a new header row holding the child's name and id, then
 * that child's sleep entries in timestamp order. It hides the progress indicator at the end.
 */
package app.sleep.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

public final class ReportsConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReportPresenter presenter;

    public ReportsConsumer(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        List<ReportEntity> reports = (List<ReportEntity>) o;
        // With no view attached, the result is dropped and the progress indicator stays as it is.
        if (null == presenter.view) return;

        // Chuyển đổi dữ liệu, thêm header (tên trẻ)
        List<ReportEntity> data = new ArrayList<>();
        // A null or empty list still shows an empty list and hides the progress indicator.
        if (null != reports && !reports.isEmpty())
            for (ReportEntity c : reports) {
                // Thêm tên con làm header cho mỗi nhóm
                ReportEntity child = new ReportEntity();
                child.setChild(c.getChild());
                child.setChildId(c.getChildId());
                child.setHeader(true);

                // Thêm item
                data.add(child);
                // For example, child A with two sleeps and child B with none give headerA, s1, s2,
                // headerB.
                if (null != c.getSleep() && !c.getSleep().isEmpty()) {
                    // Sort by timestamp, earliest first
                    List<ReportEntity> sleeps = c.getSleep();
                    // The sort changes the report's own list in place.
                    if (sleeps.size() > 1)
                        Collections.sort(sleeps, new TimestampComparator<>());

                    // Add items
                    for (ReportEntity s :
                            c.getSleep()) {
                        // Each sleep entry takes the parent's attendance date and child id, so the
                        // row has them without its parent.
                        s.setAttendanceDate(c.getAttendanceDate());
                        s.setChildId(c.getChildId());
                        data.add(s);
                    }
                }
            }

        presenter.view.showReports(data);
        presenter.view.dismissProgress();
    }

}
