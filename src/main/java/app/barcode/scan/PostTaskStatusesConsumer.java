/*
 * Runs when the batch upload in postAllTaskStatuses is subscribed, before the request completes.
 * The Disposable it receives goes unused. The consumer only passes the batch's statuses through
 * PostRequestedStatusAction, so "requested" events are sent for the tasks in the stream.
 */
package app.barcode.scan;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;
import java.util.Objects;

import app.util2.IterableSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class PostTaskStatusesConsumer<T> implements Consumer {
    public final List $statuses;
    public final TripStatusRepository repository;
    public final BelnerelTrip trip;

    public PostTaskStatusesConsumer(TripStatusRepository tripStatusRepository, BelnerelTrip belnerelTrip, List statuses) {
        this.repository = tripStatusRepository;
        this.trip = belnerelTrip;
        this.$statuses = statuses;
    }

    @Override
    public void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        TripStatusRepository tripStatusRepository = this.repository;
        BelnerelTrip belnerelTrip = this.trip;
        Objects.requireNonNull(tripStatusRepository);
        IterableSchedulers.fromIterable(this.$statuses).map(new PostRequestedStatusAction<>(tripStatusRepository, belnerelTrip)).subscribe();
    }
}
