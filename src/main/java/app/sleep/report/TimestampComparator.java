package app.sleep.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Both arguments must be ReportEntity objects with non-null timestamps, or compare throws.
 */
public final class TimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        ReportEntity it = (ReportEntity) t;
        Long date = it.getTimestamp().getDate();
        ReportEntity other = (ReportEntity) t1;
        return ComparisonsKt.compareValues(date, other.getTimestamp().getDate());
    }
}
