/*
 * Orders reports by room name in natural String order. A null room name on the left side makes
 * compare throw.
 */
package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class RoomNameComparator<T> implements Comparator<ReportEntity> {

    public static final RoomNameComparator INSTANCE = new RoomNameComparator();

    @Override
    public int compare(ReportEntity sytalio1, ReportEntity sytalio2) {
        return sytalio1.getRoomName().compareTo(sytalio2.getRoomName());
    }
}
