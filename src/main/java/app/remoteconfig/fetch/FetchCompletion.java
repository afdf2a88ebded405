/*
 * Continuation that, once a fetch task finishes, hands the fetch time captured at construction and
 * the finished task to the handler's c method. It then returns that same task, so the chain
 * continues with the original result or failure.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

/**
 Задача завершения.
 Передаёт время выборки и завершённую задачу обработчику и возвращает ту же задачу.
 */
public final class FetchCompletion implements Continuation<ConfigFetchHandler.FetchResponse, Task<ConfigFetchHandler.FetchResponse>> {
    public final Date fetchTime;
    public final ConfigFetchHandler handler;

    public FetchCompletion(ConfigFetchHandler handler, Date fetchTime) {
        this.handler = handler;
        this.fetchTime = fetchTime;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(Task<ConfigFetchHandler.FetchResponse> task) {
        handler.c(fetchTime, task);
        return task;
    }
}
