/*
 * Builds a weekly attendance grid from a flat list of report records, meant to run off the main
 * thread through ReportLoader. Records are grouped by child id: the first record seen for a child
 * becomes that child's row and is given five empty weekday slots. Each record's date is then
 * parsed and its label goes into the slot for its weekday. The returned rows reach
 * ReportSuccessConsumer, and a date that fails to parse reaches ReportErrorConsumer.
 */
package app.attendance2;

import au.com.dortelio.entity.ReportEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The result is a list with one ReportEntity per distinct child id, in the order each child first
 * appears in the input.
 */
public final class AttendanceReportTask<V> implements Callable {

    /**
     * Raw list of ReportEntity records; call() casts each element, so any other element type fails
     * with ClassCastException.
     */
    public final List entities;

    public final AttendancePresenter presenter;

    @Override
    public Object call() throws ParseException {

        // One Calendar is reused for every record; each iteration resets its time before reading
        // the weekday.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Must stay an ArrayList, because ReportSuccessConsumer casts the result to ArrayList.
        List<ReportEntity> reports = new ArrayList<>();
        for (ReportEntity entity : (List<ReportEntity>) entities) {

            ReportEntity entityByChildId = null;
            // Linear search of the rows built so far, so grouping costs grows with children times
            // records.
            for (ReportEntity child : reports) {
                if (Intrinsics.areEqual(child.getChildId(), entity.getChildId())) {
                    entityByChildId = child;
                    break;
                }
            }

            ReportEntity report = entityByChildId;
            if (report == null) {
                // The input record itself is reused as the row, so its attendance array is
                // replaced and later records for the same child write into it.
                reports.add(entity);
                report = entity;

                // one slot per weekday, Monday to Friday
                String[] emptyStrings = new String[5];
                for (int i = 0; i < 5; ++i) {
                    emptyStrings[i] = "";
                }

                report.setAttendanceReport(emptyStrings);
            }

            // Dates must be in yyyy-MM-dd form; a ParseException leaves call() and ends the whole
            // task.
            Date parsedDate = simpleDateFormat.parse(entity.getAttendanceDate());
            Intrinsics.checkNotNullExpressionValue(calendar, "cal");
            Intrinsics.checkNotNull(parsedDate);
            calendar.setTime(parsedDate);

            // Saturday and Sunday match no case, so weekend records add nothing. Two records on
            // the same weekday leave only the later label. For example, records on a Monday and a
            // Wednesday give the slots [label, "", label, "", ""].
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    report.getAttendanceReport()[0] = AttendancePresenter.getAttendanceLabel(presenter, entity);
                    break;
                case Calendar.TUESDAY:
                    report.getAttendanceReport()[1] = AttendancePresenter.getAttendanceLabel(presenter, entity);
                    break;
                case Calendar.WEDNESDAY:
                    report.getAttendanceReport()[2] = AttendancePresenter.getAttendanceLabel(presenter, entity);
                    break;
                case Calendar.THURSDAY:
                    report.getAttendanceReport()[3] = AttendancePresenter.getAttendanceLabel(presenter, entity);
                    break;
                case Calendar.FRIDAY:
                    report.getAttendanceReport()[4] = AttendancePresenter.getAttendanceLabel(presenter, entity);
                    break;
            }
        }

        return reports;
    }

    public AttendanceReportTask(AttendancePresenter presenter, List entities) {
        this.presenter = presenter;
        this.entities = entities;
    }
}
