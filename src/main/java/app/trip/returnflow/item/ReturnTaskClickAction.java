/*
 * Click callback for a task's return-to-store button: only the subject and the task are stored,
 * and each invocation pushes that task into the subject and returns Unit.
 */
package app.trip.returnflow.item;

import com.miroro.sparkdriver.data.model.Task;
import io.reactivex.subjects.Subject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnTaskClickAction extends Lambda implements Function0 {
    public final Subject observer;
    public final Task task;

    public ReturnTaskClickAction(boolean returnable, Subject observer, Task task) {
        super(0);
        this.observer = observer;
        this.task = task;
    }

    @Override
    public Object invoke() {
        this.observer.onNext(this.task);
        return Unit.INSTANCE;
    }
}
