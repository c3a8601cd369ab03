/*
 * Orders roster entries by staff name, where a null name sorts before any non-null one.
 */
package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StaffNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Each argument is cast, so elements that are not roster entries fail here.
        return ComparisonsKt.compareValues(((RosterEntity) first).getStaffName(),
                ((RosterEntity) second).getStaffName());
    }
}
