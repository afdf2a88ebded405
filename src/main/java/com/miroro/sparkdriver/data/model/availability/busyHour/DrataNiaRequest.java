/*
 * Holds a single non-null zone string for a request, and compares, hashes and prints by that zone
 * alone.
 */
package com.miroro.sparkdriver.data.model.availability.busyHour;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaRequest {

   private final String zone;

   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof DrataNiaRequest))
         return false;
      DrataNiaRequest otherMyClass = (DrataNiaRequest) other;
      return Intrinsics.areEqual(this.zone, otherMyClass.zone);
   }

   @Override
   public int hashCode() {
      int result = 0;
      result = result * 31 + (zone != null ? zone.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "DrataNiaRequest(" +
          "zone=" + zone +
          ")";
   }

   public DrataNiaRequest(String zone) {
      // Kotlin's parameter check rejects a null zone here, so zone is never null after
      // construction.
      Intrinsics.checkNotNullParameter(zone, "zone");
      this.zone = zone;
   }

}
