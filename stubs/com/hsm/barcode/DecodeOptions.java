/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.DecodeOptions; the app sends it as
 * constructed.
 */
package com.hsm.barcode;

public class DecodeOptions {
}
