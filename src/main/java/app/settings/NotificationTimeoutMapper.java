/*
 * Maps each NotificationPayload, whose content is ignored beyond a null check, to a single-shot
 * timer of five seconds on the computation scheduler. Waiting is therefore the same for every
 * payload. The mapper holds no state, so one shared INSTANCE serves every caller.
 */
package app.settings;

import com.miroro.sparkdriver.data.model.NotificationPayload;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class NotificationTimeoutMapper<T, R> implements Function {
    public static final NotificationTimeoutMapper INSTANCE = new NotificationTimeoutMapper<>();

    @Override
    public final Object apply(Object obj) {
        NotificationPayload notificationPayload = (NotificationPayload) obj;
        Intrinsics.checkNotNullParameter(notificationPayload, "it");
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Both values are fixed constants here, so these checks cannot fail.
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Timer that fires once after five seconds
        return new io.reactivex.internal.operators.single.SingleTimer(5L, timeUnit, scheduler);
    }
}
