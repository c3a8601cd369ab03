package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseViewModel;

import x.o.b.l;
import x.o.c.Intrinsics;

public final class RosterPresenter extends BaseViewModel<RosterView> {
    /**
     * Sort type 0 passes the leave-type, roster-in and staff-name selectors in that order. Any
     * other value compares by staff name alone. An empty list is returned unchanged, not copied.
     */
    public final ArrayList<RosterEntity> sortRosters(List<? extends RosterEntity> sheets, int sortType) {
        Intrinsics.e(sheets, "sheets");

        return (sheets.isEmpty()) ? (ArrayList<RosterEntity>) sheets : (0 == sortType)
                ? new ArrayList<>(x.k.e_2.k(sheets,
                new x.l.a<>(new l[]{RosterSortSelector.BY_LEAVE_TYPE, RosterSortSelector.BY_ROSTER_IN, RosterSortSelector.BY_STAFF_NAME})))
                : new ArrayList<>(x.k.e_2.k(sheets, new StaffNameComparator<>()));
    }
}
