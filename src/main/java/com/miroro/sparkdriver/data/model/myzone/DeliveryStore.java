/*
 * Holds the delivery start points (stores with offer details) and the heat map marker entries for
 * one view, with value-based equals, hashCode and toString over both lists. Only the marker list
 * can be replaced through a setter, and the start-point list is read-only here.
 */
package com.miroro.sparkdriver.data.model.myzone;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStore {
    /**
     * May be null: equals treats a null list as equal only to another null list, and hashCode
     * counts it as 0.
     */
    private List<StoreWithOfferDetail> deliveryStartPoints;
    private ArrayList<HeatMapMarkerEntry> heatMapMarkerEntryList;

    public final List<StoreWithOfferDetail> getDeliveryStartPoints() {
        return this.deliveryStartPoints;
    }

    public final ArrayList<HeatMapMarkerEntry> getHeatMapMarkerEntryList() {
        return this.heatMapMarkerEntryList;
    }

    public final void setHeatMapMarkerEntryList(ArrayList<HeatMapMarkerEntry> heatMapMarkerEntryList) {
        this.heatMapMarkerEntryList = heatMapMarkerEntryList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeliveryStore) {
                DeliveryStore deliveryStore = (DeliveryStore) obj;
                // Intrinsics.areEqual is null-safe, so two instances with both lists null are
                // equal. List equality compares elements in order, using the equals of
                // StoreWithOfferDetail and HeatMapMarkerEntry.
                if (Intrinsics.areEqual(this.deliveryStartPoints, deliveryStore.deliveryStartPoints) && Intrinsics.areEqual(this.heatMapMarkerEntryList, deliveryStore.heatMapMarkerEntryList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<StoreWithOfferDetail> deliveryStartPoints = this.deliveryStartPoints;
        int listHash = 0;
        // Combines the two list hashes with the multiplier 31 in the same field order as equals.
        // For example, a start-point hash of 5 and a marker hash of 2 give 5 * 31 + 2 = 157.
        int result = (deliveryStartPoints != null ? deliveryStartPoints.hashCode() : 0) * 31;
        ArrayList<HeatMapMarkerEntry> heatMapMarkerEntryList = this.heatMapMarkerEntryList;
        if (heatMapMarkerEntryList != null) {
            listHash = heatMapMarkerEntryList.hashCode();
        }
        return result + listHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeliveryStore(deliveryStartPoints=");
        builder.append(this.deliveryStartPoints);
        builder.append(", heatMapMarkerEntryList=");
        builder.append(this.heatMapMarkerEntryList);
        builder.append(")");
        return builder.toString();
    }
}
