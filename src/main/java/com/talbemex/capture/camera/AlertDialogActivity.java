/*
 * Shows a non-cancellable camera error dialog and finishes the activity once OK is pressed. The
 * launching intent carries the error as a CameraController.CameraError ordinal under the
 * "ErrorCode" extra. onCreate maps it to a message string, while every code gets the same general
 * error title. The OK button posts message 100 to a main-looper handler that holds the activity
 * only weakly, and that handler calls finish.
 */
package com.talbemex.capture.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;

import java.lang.ref.WeakReference;

import camera.preview.CameraController;

public class AlertDialogActivity extends Activity {
    public final ActivityHandler handler = new ActivityHandler(this);

    public static class ActivityHandler extends Handler {
        /**
         * A weak reference means pending messages do not keep the activity reachable; if it is
         * already gone, the message is dropped.
         */
        public final WeakReference<AlertDialogActivity> activityRef;

        public ActivityHandler(AlertDialogActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override // android.os.Handler
        @SuppressLint({"MissingPermission"})
        public void handleMessage(Message message) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                // Only what == 100, the code the OK button sends, finishes the activity; other
                // codes fall through to the default Handler handling.
                if (message.what == 100) {
                    activity.finish();
                } else {
                    super.handleMessage(message);
                }
            }
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        CameraController.CameraError cameraError;
        super.onCreate(bundle);
        // A missing extra gives index 0, the first CameraError constant.
        int intExtra = getIntent().getIntExtra("ErrorCode", 0);
        CameraController.CameraError cameraError2 = CameraController.CameraError.Error_IO_Exception;
        try {
            // An index outside the enum range throws ArrayIndexOutOfBoundsException, which is
            // caught below; for example, -1 or the constant count falls back to Error_IO_Exception
            // and shows the IO error text.
            cameraError = CameraController.CameraError.values()[intExtra];
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = cameraError2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int titleRes = R.string.error_camera_title_general_error;
        // Messages are resolved through SdkInitProvider's shared context, not this activity. The
        // unknown-error text stays for any constant the switch does not match.
        String string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_unknown);
        switch (cameraError) {
            case None:
                string = SdkInitProvider.instance.context.getString(R.string.error_success);
                break;
            case Error_Access_Exception:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_permission_error);
                break;
            // Both no-camera cases share one message.
            case Error_No_Cameras_Available:
            case Error_Camera_Not_Available:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_no_camera);
                break;
            case Error_Camera_Already_Open:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_already_open);
                break;
            case Error_Camera_Disconnected:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_disconnected);
                break;
            case Error_Configuration_Failed:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_configuration_failed);
                break;
            case Error_IO_Exception:
                string = SdkInitProvider.instance.context.getString(R.string.error_camera_text_io_error);
                break;
        }
        builder.setTitle(titleRes).setMessage(string).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                // Finish is posted to the handler rather than called here, and the dialog is then
                // dismissed.
                AlertDialogActivity.this.handler.obtainMessage(100).sendToTarget();
                dialogInterface.dismiss();
            }
        }).create().show();
    }
}
