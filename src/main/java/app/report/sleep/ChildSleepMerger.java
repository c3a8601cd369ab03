/*
 * Combines a list of reports with a list of users: for each user, the first report whose child id
 * equals the user's id supplies that user's sleep entries, which are then sorted by timestamp date
 * with ReportTimestampComparator. Users without a matching report keep their sleep unchanged. The
 * same user list, modified in place, is returned, so the reports list only serves as a lookup.
 */
package app.report.sleep;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChildSleepMerger<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final ChildSleepMerger INSTANCE = new ChildSleepMerger();

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object t1, Object t2) {
        List reports = (List) t1;
        List users = (List) t2;
        Iterator it = users.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            UserEntity userEntity = (UserEntity) it.next();
            // position of this child's report in the list, -1 when there is none
            int index = 0;
            // Linear scan over all reports for each user; Intrinsics.areEqual treats two null ids
            // as equal, so a null child id matches a null user id.
            Iterator reportIterator = reports.iterator();
            while (true) {
                if (!reportIterator.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(((ReportEntity) reportIterator.next()).getChildId(), userEntity.getId())) {
                    break;
                }
                index++;
            }
            if (index >= 0) {
                // Only the first matching report is used; later reports for the same child are
                // ignored.
                userEntity.setSleep(((ReportEntity) reports.get(index)).getSleep());
                List<ReportEntity> sleep = userEntity.getSleep();
                // Lists with zero or one entry skip sorting; Collections.sort reorders the list
                // returned by getSleep in place.
                if (sleep.size() > 1) {
                    java.util.Collections.sort(sleep, new ReportTimestampComparator());
                }
            }
        }
        return users;
    }
}
