/*
 * Orders report entities by child name through Kotlin's compareValues, which puts null names
 * first; a non-ReportEntity element fails the cast.
 */
package app.core.common.ui.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChildComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ReportEntity) first).getChild(), ((ReportEntity) second).getChild());
    }
}
