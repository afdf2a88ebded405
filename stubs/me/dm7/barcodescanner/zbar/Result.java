/*
 * Stand-in for dm7's me.dm7.barcodescanner.zbar.Result, the decoded barcode that ZBarScannerView
 * hands to its ResultHandler. Only the members that the app calls.
 */
package me.dm7.barcodescanner.zbar;

public class Result {
    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
