/*
 * An RxJava Action on a TripDetailsAvailablePresenter. Kind 0 hides the view's progress, and kind
 * 1 finishes the screen with the presenter's available offer. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import app.trip.details.offer.accept.AvailableOfferView;
import app.home.ProgressView;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailablePresenter;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

public final class TripDetailsOfferRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public TripDetailsOfferRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                TripDetailsAvailablePresenter tripDetailsAvailablePresenter = (TripDetailsAvailablePresenter) this.target;
                // The same view field is used as an AvailableOfferView here and as a ProgressView
                // in kind 0.
                AvailableOfferView offerView = tripDetailsAvailablePresenter.view;
                if (offerView != null) {
                    AvailableOffer availableOffer = tripDetailsAvailablePresenter.availableOffer;
                    // The offer is checked only when the view exists. An unset offer throws
                    // UninitializedPropertyAccessException naming availableOffer, so
                    // finishWithOffer never receives null.
                    if (availableOffer != null) {
                        offerView.finishWithOffer(availableOffer);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
                        throw null;
                    }
                }
                return;
            }
            throw null;
        } else {
            ProgressView progressView = ((TripDetailsAvailablePresenter) this.target).view;
            if (progressView != null) {
                progressView.hideProgress();
            }
        }
    }
}
