/*
 * ReportLoadCallback re-sorts each child's entries with this after every addition, and the adapter
 * reads the first entry to decide which buttons to show. Entries with a sign-in person go first;
 * the remaining ties fall through to a time comparison.
 */
package app.attendance4;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;

import java.util.Comparator;

/**
 * Orders signed-in attendances before the others, then by sign-in time.
 */
public final class SignInComparator<T> implements Comparator {
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final SignInComparator INSTANCE = new SignInComparator<>();

    @Override
    public int compare(Object o1, Object o2) {
        AttendanceEntity a = (AttendanceEntity) o1;
        AttendanceEntity b = (AttendanceEntity) o2;
        String signInPersonId = a.getSignInPersonId();
        if (signInPersonId != null && signInPersonId.length() != 0) {
            String otherSignInPersonId = b.getSignInPersonId();
            if (otherSignInPersonId == null || otherSignInPersonId.length() == 0) {
                return -1;
            }
        }

        signInPersonId = a.getSignInPersonId();
        if (signInPersonId == null || signInPersonId.length() == 0) {
            String otherSignInPersonId = b.getSignInPersonId();
            if (otherSignInPersonId != null && otherSignInPersonId.length() != 0) {
                return 1;
            }
        }

        // Reached when both entries have a sign-in person or neither has. Both must carry a
        // non-null sign-in time here, because it is dereferenced without a check.
        BaseEntity.DateEntity signInTime = a.getSignInTime();
        long date = signInTime.getDate();
        BaseEntity.DateEntity otherSignInTime = b.getSignInTime();
        long otherDate = otherSignInTime.getDate();
        // For example, dates 5 and 9 give -1, and equal dates give 0.
        return date < otherDate ? -1 : date == otherDate ? 0 : 1;
    }
}
