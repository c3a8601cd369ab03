/*
 * Picks one sort key from a roster entry, chosen by the index given at construction; the three
 * shared instances feed the multi-key comparison in RosterPresenter.
 */
package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RosterSortSelector extends Lambda<Comparable<?>> implements Function1<RosterEntity, Comparable<?>> {
    public static final RosterSortSelector BY_LEAVE_TYPE = new RosterSortSelector(0);

    public static final RosterSortSelector BY_ROSTER_IN = new RosterSortSelector(1);

    public static final RosterSortSelector BY_STAFF_NAME = new RosterSortSelector(2);

    /**
     * 0 selects leave type, 1 rostered start and 2 staff name; any other value makes invoke throw
     * a NullPointerException.
     */
    public final int index;

    public RosterSortSelector(int index) {
        // Declares the function as taking one argument.
        super(1);
        this.index = index;
    }

    @Override
    public final Comparable<?> invoke(RosterEntity rosterEntity) {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(rosterEntity, "it");
                return rosterEntity.getLeaveType();
            }
            case 1: {
                Intrinsics.checkNotNullParameter(rosterEntity, "it");
                return rosterEntity.getRosterIn();
            }
            case 2: {
                Intrinsics.checkNotNullParameter(rosterEntity, "it");
                return rosterEntity.getStaffName();
            }
            default: {
                throw null;
            }
        }
    }
}
