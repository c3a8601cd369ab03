package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import java.util.Comparator;

import x.k.l;

/**
 * Compares by staff name. Every element must be a RosterEntity, or the cast throws.
 */
public final class StaffNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return l.i(((RosterEntity) t).getStaffName(),
                ((RosterEntity) t2).getStaffName());
    }
}
