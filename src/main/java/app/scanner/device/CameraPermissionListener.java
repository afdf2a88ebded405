/*
 * Dialog click handler that closes the dialog and then asks for camera permission for the scanner
 * activity, with request code 301010. The activity it keeps is the constructor's second argument,
 * not the first.
 */
package app.scanner.device;

import android.content.DialogInterface;

import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

public class CameraPermissionListener implements DialogInterface.OnClickListener
{

    public final TalbemexScannerActivity activity;

    public CameraPermissionListener(TalbemexScannerActivity activity, TalbemexScannerActivity activity1)
    {

        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 301010);
    }
}
