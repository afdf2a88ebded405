/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.DecoderException: a decoder call failed,
 * with the decoder's error code in a. Only the members that the app uses.
 */
package com.hsm.barcode;

public class DecoderException extends Exception {
    public final int a;

    public DecoderException(int code, String message) {
        super(message);
        a = code;
    }
}
