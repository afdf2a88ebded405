/*
 * Detection source that, on a call bringing exactly one decoded barcode, puts its value and type
 * name into a RESULT intent, sets that as the activity's OK result and finishes the activity.
 * CordovaBarcodeScanner.onActivityResult reads that intent. The caller always receives an empty
 * list, and detectAll and setListener do nothing.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.Intent;

import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

import java.util.ArrayList;
import java.util.List;

public class TalbemexResultHandler implements app.detector.callback.DetectionSource
{

    public final TalbemexScannerActivity activity;

    public TalbemexResultHandler(TalbemexScannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public List<app.scan.gs1.DecodedBarcode> detect(reader.core.ResultSource resultSource) {
        // cancel timeout task
        if (activity.timeoutHandler != null && activity.timeoutRunnable != null)
            activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);

        List<app.scan.gs1.DecodedBarcode> result = resultSource.getResults();
        // With zero or several results the activity stays open, even though the timeout has
        // already been cancelled above.
        if (result != null && result.size() == 1) {
            app.scan.gs1.DecodedBarcode barcode = result.get(0);
            String code = barcode.symbol.value;
            String format = barcode.type.getName();

            Intent repsonse = new Intent("com.miroro.cordova.barcodescanner.RESULT");
            repsonse.putExtra("com.miroro.cordova.barcodescanner.RESULT.VALUE", code);
            repsonse.putExtra("com.miroro.cordova.barcodescanner.RESULT.TYPE", format);
            activity.setResult(Activity.RESULT_OK, repsonse);

            activity.finish();
        }
        return new ArrayList<>();
    }

    @Override
    public List<app.scan.gs1.DecodedBarcode> detectAll(reader.core.ResultSource resultSource) {
        return new ArrayList<>();
    }

    @Override
    public void setListener(app.core.reader.resolver.ResolveResult resolveResult) {
    }
}
