/*
 * Converts a DeliveryStore into heat-map markers inside an RxJava chain. Each delivery start point
 * becomes one HeatMapMarkerEntry with its coordinates, logo URL and boundary color. It also gets a
 * popup label, but only when a positive surge price and a currency are present. The list is stored
 * back on the same DeliveryStore, which is returned so the next operator receives the enriched
 * object.
 */
package app.myzone;

import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;
import com.miroro.sparkdriver.data.model.myzone.HeatMapMarkerEntry;
import com.miroro.sparkdriver.data.model.myzone.Marking;
import com.miroro.sparkdriver.data.model.myzone.OfferingAssignmentDetail;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.AppUtilsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class HeatMapMapper<T, R> implements Function {
    public final MyZoneUseCases dependencies;

    @Override
    public Object apply(Object obj) {
        DeliveryStore deliveryStore = (DeliveryStore) obj;
        Intrinsics.checkNotNullParameter(deliveryStore, "deliveryStartPoints");
        Objects.requireNonNull(this.dependencies);
        // The list starts empty, so a store with a null start-point list still gets an empty
        // marker list, not a null one.
        ArrayList arrayList = new ArrayList();
        List<StoreWithOfferDetail> deliveryStartPoints = deliveryStore.getDeliveryStartPoints();
        if (deliveryStartPoints != null) {
            for (StoreWithOfferDetail storeWithOfferDetail : deliveryStartPoints) {
                // The null arguments are left for the setters below to fill from the store's
                // markings and assignment details.
                HeatMapMarkerEntry heatMapMarkerEntry = new HeatMapMarkerEntry(storeWithOfferDetail.getLatitude(), storeWithOfferDetail.getLongitude(), null, null, null, null, 60);
                Marking markings = storeWithOfferDetail.getMarkings();
                String str = null;
                // A missing Marking leaves both the icon URL and the background color null.
                heatMapMarkerEntry.setCenterIconUrl(markings != null ? markings.getLogoURL() : null);
                Marking markings2 = storeWithOfferDetail.getMarkings();
                heatMapMarkerEntry.setIconBackgroundColor(markings2 != null ? markings2.getBoundaryColor() : null);
                OfferingAssignmentDetail assignmentDetails = storeWithOfferDetail.getAssignmentDetails();
                if (assignmentDetails != null) {
                    Double surgePrice = assignmentDetails.getSurgePrice();
                    // The popup is built only when the surge is positive and the currency is
                    // non-null. A zero, negative or missing surge leaves the popup text unset.
                    if (surgePrice != null && AppUtilsKt.isPositive(surgePrice)) {
                        OfferingAssignmentDetail assignmentDetails2 = storeWithOfferDetail.getAssignmentDetails();
                        if (assignmentDetails2 != null) {
                            String currency = assignmentDetails2.getCurrency();
                            if (currency != null) {
                                // The label is '+' followed by formatCurrency's rendering of the
                                // surge in the given currency.
                                StringBuilder sb = new StringBuilder();
                                sb.append('+');
                                OfferingAssignmentDetail assignmentDetails3 = storeWithOfferDetail.getAssignmentDetails();
                                if (assignmentDetails3 != null) {
                                    Double surgePrice2 = assignmentDetails3.getSurgePrice();
                                    if (surgePrice2 != null) {
                                        str = AppUtilsKt.formatCurrency(surgePrice2, currency);
                                    }
                                }
                                sb.append(str);
                                heatMapMarkerEntry.setPopupViewText(sb.toString());
                            }
                        }
                    }
                }
                // Every start point is added whether or not it got a popup, so the marker count
                // equals the start-point count.
                arrayList.add(heatMapMarkerEntry);
            }
        }
        deliveryStore.setHeatMapMarkerEntryList(arrayList);
        return deliveryStore;
    }

    public HeatMapMapper(MyZoneUseCases myZoneUseCases) {
        this.dependencies = myZoneUseCases;
    }
}
