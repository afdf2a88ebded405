/*
 * Parcelable request carrying a list of order line ids, written and read back through Android's
 * string-list Parcel methods via CREATOR.
 */
package com.miroro.swift.belnerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerRequest implements Parcelable {
   private List<String> orderLineIds;
   /**
    * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
    * field's name must stay as it is.
    */
   public static final Parcelable.Creator<RemoveContainerRequest> CREATOR = new RemoveContainerRequest.Creator();

   /**
    * Stores the given list reference without copying it. A null list throws.
    */
   public RemoveContainerRequest(List<String> orderLineIds) {
      Intrinsics.checkNotNullParameter(orderLineIds, "orderLineIds");
      this.orderLineIds = orderLineIds;
   }

   public int describeContents() {
      return 0;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RemoveContainerRequest(orderLineIds=").append(this.orderLineIds).append(")");
      return builder.toString();
   }

   /**
    * Delegates to List.hashCode, which depends on element order, so the same ids in a different
    * order give a different hash.
    */
   public int hashCode() {
      List<String> ids = this.orderLineIds;
      return ids != null ? ids.hashCode() : 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RemoveContainerRequest) {
            RemoveContainerRequest request = (RemoveContainerRequest)other;
            if (Intrinsics.areEqual(this.orderLineIds, request.orderLineIds)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeStringList(this.orderLineIds);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // createStringArrayList returns a fresh ArrayList, so a rebuilt request equals the
         // sender's request but does not share its list.
         return new RemoveContainerRequest(in.createStringArrayList());
      }

      public Object[] newArray(int size) {
         return new RemoveContainerRequest[size];
      }
   }
}
