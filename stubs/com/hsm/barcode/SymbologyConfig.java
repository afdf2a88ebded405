/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.SymbologyConfig: one symbology's settings,
 * a the mask of the fields to apply, b the flags, c and d the minimum and maximum length.
 */
package com.hsm.barcode;

public class SymbologyConfig {
    public final int id;
    public int a;
    public int b;
    public int c;
    public int d;

    public SymbologyConfig(int id) {
        this.id = id;
    }
}
