/*
 * Sorts roster entries for display, either by leave type, then rostered start, then staff name, or
 * by staff name alone.
 */
package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RosterPresenter extends BaseViewModel<RosterView> {
    public final ArrayList<RosterEntity> sortRosters(List<? extends RosterEntity> sheets, int sortType) {
        Intrinsics.checkNotNullParameter(sheets, "sheets");

        // An empty list is returned as the same object. Otherwise sortType 0 compares leave type
        // first and falls to the next key only on a tie, and any other value sorts by name; both
        // give a new list.
        return (sheets.isEmpty()) ? (ArrayList<RosterEntity>) sheets : (0 == sortType)
                ? new ArrayList<>(kotlin.collections.CollectionsKt.sortedWith(sheets,
                kotlin.comparisons.ComparisonsKt.compareBy(new Function1[]{RosterSortSelector.BY_LEAVE_TYPE, RosterSortSelector.BY_ROSTER_IN, RosterSortSelector.BY_STAFF_NAME})))
                : new ArrayList<>(kotlin.collections.CollectionsKt.sortedWith(sheets, new StaffNameComparator<>()));
    }
}
