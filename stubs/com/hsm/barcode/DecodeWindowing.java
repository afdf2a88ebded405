/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.DecodeWindowing: its decode window, a and b
 * the upper left corner, c and d the lower right corner.
 */
package com.hsm.barcode;

public class DecodeWindowing {
    public static class DecodeWindow {
        public int a;
        public int b;
        public int c;
        public int d;
    }
}
