/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.ScannerNotClaimedException: the scanner was used before it was claimed.
 */
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {
    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
