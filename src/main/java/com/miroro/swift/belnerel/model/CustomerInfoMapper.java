/*
 * Declares only a static Companion singleton, and that Companion has no members beyond its two
 * constructors.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomerInfoMapper {
   public static final Companion Companion = new Companion(null);

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
