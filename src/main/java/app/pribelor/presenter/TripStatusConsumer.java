/*
 * Success callback for GetTripAction's re-fetch, which picks the next step from the fetched trip's
 * status.
 */
package app.pribelor.presenter;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripStatusConsumer<T> implements Consumer {

    public final ManifestReviewPresenter presenter;

    public TripStatusConsumer(ManifestReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object it) {
        BelnerelTrip trip = (BelnerelTrip) it;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        Objects.requireNonNull(presenter);
        // An APPROVED trip opens the scan-more hint sheet on the view, if there is one; any other
        // status, for example APPROVAL_REQUESTED, makes the presenter call scanMoreLoads.
        boolean approved = trip.getStatus() == TripStatus.APPROVED;
        if (approved) {
            LoadView view = presenter.view;
            if (view != null) {
                view.showScanHint();
            }
        } else {
            presenter.scanMoreLoads();
        }
    }
}
