/*
 * An RxJava success consumer for the zone-store fetch. It sends one analytics event, named
 * zoneStoreDetails with the value success, that carries a list with one map per delivery start
 * point. Each map holds the store name under "stores" and the delivery area under "zone". A
 * response with no start points still sends the event, with an empty list.
 */
package app.myzone;

import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import anivia.tracker.core.AnalyticsEvent;

public final class ZoneStoresSuccessHandler<T> implements Consumer {
    public final MyZoneUseCases dependencies;

    @Override
    public void accept(Object obj) {
        // The cast assumes the upstream emits a DeliveryStore, the type HeatMapMapper returns.
        DeliveryStore deliveryStore = (DeliveryStore) obj;
        BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.analyticsManager;
        Intrinsics.checkNotNullExpressionValue(deliveryStore, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(deliveryStore, "deliveryStore");
        ArrayList arrayList = new ArrayList();
        List<StoreWithOfferDetail> deliveryStartPoints = deliveryStore.getDeliveryStartPoints();
        if (deliveryStartPoints != null) {
            for (StoreWithOfferDetail storeWithOfferDetail : deliveryStartPoints) {
                Pair[] pairArr = new Pair[2];
                String storeName = storeWithOfferDetail.getStoreName();
                pairArr[0] = new Pair("stores", storeName);
                String deliveryArea = storeWithOfferDetail.getDeliveryArea();
                pairArr[1] = new Pair("zone", deliveryArea);
                // For example, start points A in North and B in South give [{stores=A,
                // zone=North}, {stores=B, zone=South}]. Null names or areas are kept as null
                // values.
                arrayList.add(MapsKt.mapOf(pairArr));
            }
        }
        AnalyticsEvent buildResponseSuccess = baseAnalyticsEvents.buildEvent2("zoneStoreDetails", "success");
        // The list goes under the same zoneStoreDetails key that names the event.
        buildResponseSuccess.putValue("zoneStoreDetails", arrayList);
        Intrinsics.checkNotNullExpressionValue(buildResponseSuccess, "buildResponseSuccess()\n …ETAILS, storesWithOffers)");
        baseAnalyticsEvents.sendEvent(buildResponseSuccess);
    }

    public ZoneStoresSuccessHandler(MyZoneUseCases myZoneUseCases) {
        this.dependencies = myZoneUseCases;
    }
}
