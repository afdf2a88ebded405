/*
 * Orders tasks by drop number, ascending, using compareValues, which places a null drop number
 * before any non-null one.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;

import java.util.Comparator;

public final class TaskPriorityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Task) first).getDropNumber(), ((Task) second).getDropNumber());
    }
}
