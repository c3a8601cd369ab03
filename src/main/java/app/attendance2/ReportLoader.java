package app.attendance2;

import java.util.List;

public final class ReportLoader<T> implements v.a.o.Consumer {

    public final AttendancePresenter presenter;

    public ReportLoader(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        // Builds the reports through this chain; success shows them, and an error only closes the
        // progress indicator.
        v.a.d.c(new AttendanceReportTask<>(attendancePresenter, list)).e(v.a.l.b.a.a())
                .h(v.a.r.a.a_5).f(new ReportSuccessConsumer<>(attendancePresenter), new ReportErrorConsumer<>(attendancePresenter)
                        , v.a.p.b.a.b, v.a.p.b.a.c);
    }
}
