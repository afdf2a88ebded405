/*
 * Exposes one static Companion instance whose class declares only a no-argument constructor.
 */
package com.miroro.swift.belnerel.model;

public final class BelnerelTaskMapper {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {}
    }
}
