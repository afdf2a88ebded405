/*
 * Comparator that orders Task objects by ascending drop number, with tasks that have a null drop
 * number sorting first.
 */
package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.data.model.Task;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class TaskPickupComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // Each argument is cast to Task; for example, drop numbers 3 and 1 compare as positive, so
        // the task with drop 1 comes first.
        Task task = (Task) t;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        Integer dropNumber = task.getDropNumber();
        Task task2 = (Task) t2;
        Intrinsics.checkNotNullExpressionValue(task2, "it");
        // Null-safe comparison of the drop numbers
        return kotlin.comparisons.ComparisonsKt.compareValues(dropNumber, task2.getDropNumber());
    }
}
