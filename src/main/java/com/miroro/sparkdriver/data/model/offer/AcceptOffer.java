/*
 * Carries Gson-exposed driver, block group and delivery area ids for accepting an offer.
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;

public class AcceptOffer {
  @Expose
  private String driverId;
  @Expose
  private String blockGroupId;
  @Expose
  private String deliveryArea;
}
