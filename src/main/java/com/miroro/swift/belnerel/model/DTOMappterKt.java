/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.miroro.swift.belnerel.model;

public final class DTOMappterKt {
}
