package q.a.a.a.c.v1.associatereturns;

import com.miroro.sparkdriver.data.model.Task;

/**
 * Extracts the customer from the current task so the header can show the customer's name and
 * address; the fragment uses it as a mapping step.
 */
public final class TaskCustomerInfoMapper<T, R> implements io.reactivex.functions.Function {
    public static final TaskCustomerInfoMapper INSTANCE = new TaskCustomerInfoMapper<>();

    @Override
    public Object apply(Object o) {
        Task task = (Task) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        return task.getCustomerInfo();
    }
}
