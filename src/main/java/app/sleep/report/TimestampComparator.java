/*
 * Orders report entries in ascending order of getTimestamp().getDate(); ReportsConsumer uses it to
 * sort each child's sleep entries.
 */
package app.sleep.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Both arguments must be ReportEntity objects; entries without a timestamp sort first.
 */
public final class TimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        ReportEntity it = (ReportEntity) first;
        Long date = it.getTimestamp() != null ? it.getTimestamp().getDate() : null;
        ReportEntity other = (ReportEntity) second;
        Long otherDate = other.getTimestamp() != null ? other.getTimestamp().getDate() : null;
        // Two nulls compare equal, and dates 100 and 200 give a negative result, so 100 comes
        // first.
        return ComparisonsKt.compareValues(date, otherDate);
    }
}
