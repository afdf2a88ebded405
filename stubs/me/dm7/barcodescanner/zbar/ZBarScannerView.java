/*
 * Stand-in for dm7's me.dm7.barcodescanner.zbar.ZBarScannerView (a camera view that decodes with
 * ZBar). No camera and no ZBar decoder here (see BarcodeScannerView), so no result is ever handed
 * to the ResultHandler.
 * Only the members that the app calls.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZBarScannerView extends BarcodeScannerView {
    private ResultHandler resultHandler;

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
