/*
 * Sorts child reports by ascending status number, so 0 comes before 1, 2 and 3.
 */
package app.attendance4;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class StatusComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Integer.compare(((ReportEntity) a).getStatus(), ((ReportEntity) b).getStatus());
    }
}
