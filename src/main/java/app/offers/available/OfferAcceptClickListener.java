/*
 * On a dialog button press, passes the offer captured at construction to the fragment presenter's
 * rejectOffer. The dialog and the button index are not used.
 */
package app.offers.available;

import android.content.DialogInterface;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

public final class OfferAcceptClickListener implements DialogInterface.OnClickListener {
    public final AvailableOffersFragment fragment;
    public final AvailableOffer offer;

    public OfferAcceptClickListener(AvailableOffersFragment availableOffersFragment, AvailableOffer availableOffer) {
        fragment = availableOffersFragment;
        offer = availableOffer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The presenter is fetched when the click happens, not at construction.
        fragment.getPresenter().rejectOffer(offer);
    }
}
