/*
 * Orders report entities by the date of their timestamp, earliest first;
 * ComparisonsKt.compareValues places a null date before any non-null date.
 */
package app.report.sleep;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReportTimestampComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        ReportEntity reportEntity = (ReportEntity) t;
        Long date = reportEntity.getTimestamp().getDate();
        ReportEntity reportEntity2 = (ReportEntity) t2;
        return ComparisonsKt.compareValues(date, reportEntity2.getTimestamp().getDate());
    }
}
