/*
 * Immutable holder for three non-null strings, appName, packageName and className, with getters
 * and value equality over all three.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultNavComponentInfo {
   private final String appName;
   private final String packageName;
   private final String className;

   /**
    * Each argument is checked in order, and the first null one throws with that parameter's name.
    * Empty strings are accepted.
    */
   public DefaultNavComponentInfo(String appName, String packageName, String className) {
      Intrinsics.checkNotNullParameter(appName, "appName");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(className, "className");
      this.appName = appName;
      this.packageName = packageName;
      this.className = className;
   }

   public final String getAppName() {
      return this.appName;
   }

   public final String getClassName() {
      return this.className;
   }

   public final String getPackageName() {
      return this.packageName;
   }

   /**
    * Lists the three fields in declaration order, for example DefaultNavComponentInfo(appName=A,
    * packageName=B, className=C).
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DefaultNavComponentInfo(appName=").append(this.appName).append(", packageName=").append(this.packageName).append(", className=");
      builder.append(this.className).append(")");
      return builder.toString();
   }

   /**
    * The hash is (app*31 + package)*31 + class, wrapping on int overflow. fieldHash is reused to
    * carry the running total in the last step.
    */
   public int hashCode() {
      String value = this.appName;
      int classNameHash = 0;
      int result;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      value = this.packageName;
      int fieldHash;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash = (result + fieldHash) * 31;
      value = this.className;
      if (value != null) {
         classNameHash = value.hashCode();
      }

      return fieldHash + classNameHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DefaultNavComponentInfo) {
            DefaultNavComponentInfo info = (DefaultNavComponentInfo)other;
            // All three strings must match by content. The order of the checks only decides which
            // comparison stops first, not the result.
            if (Intrinsics.areEqual(this.appName, info.appName) && Intrinsics.areEqual(this.packageName, info.packageName) && Intrinsics.areEqual(this.className, info.className)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
