/*
 * Builds, when called, a Completable that deletes the stored delivery status for the parent's task
 * id. The parent function wraps this callable in a defer, so the deletion is created and run only
 * once the status upload has completed.
 */
package app.delivery.workschedule;

import io.reactivex.internal.operators.completable.CompletableFromAction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ClearDeliveryStatusCallable<V> implements Callable {
    public final PostDeliveryStatusFunction parent;

    @Override
    public Object call() {
        // Repository and task id are read from the parent at call time, so they always match the
        // function that is posting this status.
        PostDeliveryStatusFunction postDeliveryStatusFunction = this.parent;
        DeliveryStatusRepository repository = postDeliveryStatusFunction.dependencies.repository;
        String taskId = postDeliveryStatusFunction.taskId;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        RemoveDeliveryStatusAction removeAction = new RemoveDeliveryStatusAction(repository, taskId);
        // Wrapping the action keeps the removal lazy: nothing touches storage until the returned
        // Completable is subscribed.
        CompletableFromAction completable = new CompletableFromAction(removeAction);
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…iveryStatus(taskId)\n    }");
        return completable;
    }

    public ClearDeliveryStatusCallable(PostDeliveryStatusFunction postDeliveryStatusFunction) {
        this.parent = postDeliveryStatusFunction;
    }
}
