/*
 * A one-argument Kotlin function object that writes an info log line under the tag
 * "HomeTripsPresenter" with the received Task's string form, then returns Unit.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelledTaskLogger extends Lambda<Unit> implements Function1<Task, Unit>{
    public static final CancelledTaskLogger INSTANCE = new CancelledTaskLogger();

    public CancelledTaskLogger(){
        // super(1) tells the Kotlin runtime this lambda takes one parameter, matching
        // invoke(Task).
        super(1);
    }

    @Override
    public Unit invoke(Task task) {
        // String concatenation turns a null task into the text null, so logging still runs.
        app.util.AppUtilsKt.logInfo("HomeTripsPresenter", "onCancelledTaskLocationReceived -> " + task);
        return Unit.INSTANCE;
    }
}
