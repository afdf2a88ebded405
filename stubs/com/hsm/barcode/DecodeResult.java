/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.DecodeResult, the holder a decode is
 * written into; the app only passes it to the decoder.
 */
package com.hsm.barcode;

public class DecodeResult {
}
