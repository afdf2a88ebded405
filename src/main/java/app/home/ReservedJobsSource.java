/*
 * Each subscription asks the FieldAgentClient singleton for its reserved jobs and emits that list
 * as the Single's only value. The call runs on the subscribing thread, so the caller chooses the
 * schedulers.
 */
package app.home;

import net.brivovex.sdk.FieldAgentClient;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits the jobs reserved through the Field Agent SDK.
 */

public final class ReservedJobsSource<T> implements SingleOnSubscribe {

    public static final ReservedJobsSource INSTANCE = new ReservedJobsSource();

    public ReservedJobsSource(){

    }

    @Override
    public final void subscribe(SingleEmitter emitter ) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        FieldAgentClient client = FieldAgentClient.getInstance();
        Intrinsics.checkNotNullExpressionValue(client, "FieldAgentClient.getInstance()");
        // The list is passed on without a check; an RxJava emitter turns a null value into an
        // error.
        emitter.onSuccess(client.getReservedJobs());
    }
}
