package app.belnerel.review;

import android.os.Bundle;

import com.miroro.swift.belnerel.model.BelnerelTask;

/**
 * Puts the task under "belnerel_task", and readers of the bundle must use exactly that key.
 */
public final class TaskBundleSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BelnerelTask $task;

    public TaskBundleSetter(BelnerelTask belnerelTask) {
        super(1);
        this.$task = belnerelTask;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("belnerel_task", this.$task);
        return kotlin.Unit.INSTANCE;
    }
}
