/*
 * Callback for an error type and message; MessageDialogHelper uses it in place of dialogs.
 */
package app.detector.callback;

import com.talbemex.dis.DMSDetectorView;

@SuppressWarnings("MarkerInterface")
public interface ResultListener {
    void onResult(DMSDetectorView.ErrorType2 errorType2, String message);
}
