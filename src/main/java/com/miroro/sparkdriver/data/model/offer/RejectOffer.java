/*
 * Holds one block rejection for Gson, with the status sent as its enum name.
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;

public class RejectOffer {
  @Expose
  private String blockId;
  @Expose
  private String status;
  @Expose
  private String driverId;
  @Expose
  private String reasonCode = "";

  public RejectOffer(String blockId, String driverId, Offer.Status status) {
    this.blockId = blockId;
    this.driverId = driverId;
    // status.name() throws when status is null.
    this.status = status.name();
  }
}
