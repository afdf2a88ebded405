/*
 * Shows an alert with a single OK button and records in dismissed whether that button closed it.
 */
package app.detector.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {
    public boolean dismissed = false;

    public MessageDialog(Context ctx, String title, String message, boolean cancelable) {
        try {
            //noinspection ConstantConditions
            if (!title.isEmpty() && !message.isEmpty()) {
                AlertDialog dialog = new AlertDialog.Builder(ctx)
                        .setMessage(message)
                        .setTitle(title)
                        .setCancelable(cancelable)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    // Only the OK path sets this; MessageDialogHelper checks it
                                    // before building another dialog.
                                    dismissed = true;
                                }
                            }
                        })
                        .create();

                dialog.show();
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
