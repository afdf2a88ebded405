package app.data.trip;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Wraps handleTripList as a Kotlin function reference for use through FunctionAdapter.
 */
public final class TripListHandler extends FunctionReferenceImpl implements Function1 {
    public TripListHandler(TripRepository repository) {
        super(1, repository, TripRepository.class, "handleTripList", "handleTripList(Ljava/util/List;)Lio/reactivex/Single;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        List list2 = (List) obj;
        TripRepository repository = (TripRepository) this.receiver;
        // A new mutable list is passed on, so TripsSyncFunction never gets the caller's list. The
        // Trip objects are the same ones.
        List mutableList = CollectionsKt.toMutableList(list2);
        return new SingleJust<>(mutableList).map(new TripsSyncFunction<>(repository));
    }
}
