/*
 * Runs when the batch upload in TripStatusRepository.postAllTaskStatuses succeeds. It ignores the
 * returned string and passes the batch's statuses through UpdateTaskStatusAction.
 */
package app.barcode.scan;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;
import java.util.Objects;

import app.util2.IterableSchedulers;

import io.reactivex.functions.Consumer;

public final class PostResultStatusConsumer<T> implements Consumer {
    public final List $statuses;
    public final TripStatusRepository repository;
    public final BelnerelTrip trip;

    public PostResultStatusConsumer(TripStatusRepository tripStatusRepository, BelnerelTrip belnerelTrip, List statuses) {
        this.repository = tripStatusRepository;
        this.trip = belnerelTrip;
        this.$statuses = statuses;
    }

    @Override
    public void accept(Object obj) {
        String result = (String) obj;
        TripStatusRepository tripStatusRepository = this.repository;
        List list = this.$statuses;
        Objects.requireNonNull(tripStatusRepository);
        // subscribe() with no arguments starts the per-status work from inside this success
        // callback, and its results are not kept.
        IterableSchedulers.fromIterable(list).map(new UpdateTaskStatusAction<>(tripStatusRepository, this.trip)).subscribe();
    }
}
