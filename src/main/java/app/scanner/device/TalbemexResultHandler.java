package app.scanner.device;

import android.app.Activity;
import android.content.Intent;

import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes the scanner activity with the decoded value and its format as the activity result.
 */
public class TalbemexResultHandler implements q.e.b.c.c
{

    public final TalbemexScannerActivity activity;

    public TalbemexResultHandler(TalbemexScannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public List<q.e.c.d.a> a(q.e.c.e.h resultSource) {
        // cancel timeout task
        if (activity.timeoutHandler != null && activity.timeoutRunnable != null)
            activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);

        List<q.e.c.d.a> result = resultSource.a();
        // Only a detection with exactly one barcode ends the scan. Empty, null or multiple results
        // are skipped.
        if (result != null && result.size() == 1) {
            q.e.c.d.a barcode = result.get(0);
            String code = barcode.a_4.h;
            String format = barcode.c_3.getName();

            // The action, the extra names and RESULT_OK must match what
            // CordovaBarcodeScanner.onActivityResult checks.
            Intent repsonse = new Intent("com.miroro.cordova.barcodescanner.RESULT");
            repsonse.putExtra("com.miroro.cordova.barcodescanner.RESULT.VALUE", code);
            repsonse.putExtra("com.miroro.cordova.barcodescanner.RESULT.TYPE", format);
            activity.setResult(Activity.RESULT_OK, repsonse);

            activity.finish();
        }
        // Always returns an empty list, even after a match.
        return new ArrayList<>();
    }

    @Override
    public List<q.e.c.d.a> c(q.e.c.e.h resultSource) {
        return new ArrayList<>();
    }

    @Override
    public void b(q.e.c.f.d resolveResult) {
    }
}
