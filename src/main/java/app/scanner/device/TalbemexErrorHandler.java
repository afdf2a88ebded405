/*
 * Result listener for detector errors that takes no action: the constructor keeps nothing, and
 * onResult ignores the error type and message.
 */
package app.scanner.device;

import com.talbemex.dis.DMSDetectorView;
import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

public class TalbemexErrorHandler implements app.detector.callback.ResultListener
{

    public TalbemexErrorHandler(TalbemexScannerActivity activity)
    {

    }

    @Override
    public void onResult(DMSDetectorView.ErrorType2 errorType, String errorString)
    {

    }
}
