/*
 * Holds the status string that Gson reads from a reject-offer response.
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;

public final class RejectOfferResponse {
  @Expose
  private String status;

  public final String getStatus() {
    return this.status;
  }
}
