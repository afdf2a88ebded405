/*
 * Orders weekly earnings by sequence number, ascending, for sorting the weekly list. Example:
 * weeks 5 and 3 compare as 1, so week 3 comes first.
 */
package app.earnings;

import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.Comparator;

public final class WeekComparator<T> implements Comparator {
    public static final WeekComparator instance = new WeekComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        WeeklyEarning week = (WeeklyEarning) obj;
        WeeklyEarning otherWeek = (WeeklyEarning) obj2;
        return week.getSeqNumber() > otherWeek.getSeqNumber() ? 1 : -1;
    }
}
