/*
 * Wraps a single RejectOffer in a list that Gson writes under the key "driverLst".
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AssociateRejectOfferRequest {
  @Expose
  @SerializedName("driverLst")
  private final List<RejectOffer> rejectOffers = new ArrayList<>();

  /**
   * The list always holds exactly the one entry this constructor adds, because nothing else
   * touches it.
   */
  public AssociateRejectOfferRequest(String blockId, String driverId, Offer.Status status) {
    rejectOffers.add(new RejectOffer(blockId, driverId, status));
  }
}
