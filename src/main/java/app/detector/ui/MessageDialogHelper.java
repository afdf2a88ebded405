/*
 * Routes an error message to a registered ResultListener, or to a MessageDialog on the stored
 * context when no listener is set.
 */
package app.detector.ui;

import android.content.Context;

import com.talbemex.dis.DMSDetectorView;

import app.detector.callback.ResultListener;

public class MessageDialogHelper {
    public ResultListener resultListener = null;
    public MessageDialog dialog = null;
    public final Context context;

    public MessageDialogHelper(Context ctx) {
        context = ctx;
    }

    @SuppressWarnings("unused")
    public void showMessage(DMSDetectorView.ErrorType2 errorType2, int titleId, int messageId) {
        String title = context.getResources().getString(titleId);
        String message = context.getResources().getString(messageId);
        showText(errorType2, title, message);
    }

    public void showText(DMSDetectorView.ErrorType2 errorType2, String title, String message) {
        if (resultListener != null) {
            resultListener.onResult(errorType2, message);
        } else {
            try {
                if (!title.isEmpty() && message != null && !message.isEmpty()) {
                    // A new dialog is built only when none exists or the last one was closed with
                    // OK, so messages arriving while one is open are dropped.
                    if (dialog == null || dialog.dismissed) {
                        dialog = new MessageDialog(context, title, message, false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean hasListener() {
        return resultListener != null;
    }
}
