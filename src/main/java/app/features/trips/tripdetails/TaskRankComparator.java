/*
 * Orders tasks by drop number, ascending.
 */
package app.features.trips.tripdetails;

import com.miroro.sparkdriver.data.model.Task;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRankComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Task task = (Task) t;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        Integer dropNumber = task.getDropNumber();
        Task task2 = (Task) t2;
        Intrinsics.checkNotNullExpressionValue(task2, "it");
        // compareValues places a null drop number before any non-null one, and two nulls compare
        // equal.
        return ComparisonsKt.compareValues(dropNumber, task2.getDropNumber());
    }
}
