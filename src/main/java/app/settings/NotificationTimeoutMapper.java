package app.settings;

import com.miroro.sparkdriver.data.model.NotificationPayload;
import r1.b.Scheduler;
import r1.b.a0.Function;
import r1.b.h0.Schedulers;
import t1.m.c.Intrinsics;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state, so the single shared instance can serve every subscription.
 */
public final class NotificationTimeoutMapper<T, R> implements Function {
    public static final NotificationTimeoutMapper INSTANCE = new NotificationTimeoutMapper<>();

    @Override
    public final Object apply(Object obj) {
        // The payload is only cast and checked, not otherwise used. Each payload starts its own
        // wait.
        NotificationPayload notificationPayload = (NotificationPayload) obj;
        Intrinsics.e(notificationPayload, "it");
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.b;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Timer that fires once after five seconds
        return new r1.b.b0.e.f.v(5L, timeUnit, scheduler);
    }
}
