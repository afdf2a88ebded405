package app.belnerel.review;

import android.os.Bundle;

import com.miroro.swift.belnerel.model.BelnerelTask;

/**
 * Puts the task under "belnerel_task", and readers of the bundle must use exactly that key.
 */
public final class TaskBundleSetter extends t1.m.c.l implements t1.m.b.l {
    public final BelnerelTask $task;

    public TaskBundleSetter(BelnerelTask belnerelTask) {
        super(1);
        this.$task = belnerelTask;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        t1.m.c.k.e(bundle, "$receiver");
        bundle.putSerializable("belnerel_task", this.$task);
        return t1.h.a;
    }
}
