/*
 * Stops the preview on a screen-off broadcast and restarts it on screen-on, acting only while the
 * window is VISIBLE and only when started shows the opposite state; both requests go through the
 * view's handler.
 */
package camera.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ScreenStateReceiver extends BroadcastReceiver {
    public final CameraPreviewView preview;

    public ScreenStateReceiver(CameraPreviewView preview){
        this.preview = preview;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (preview.started && preview.windowVisibility == View.VISIBLE) {
                preview.scheduleStop();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            if (!preview.started && preview.windowVisibility == View.VISIBLE) {
                preview.scheduleStart();
            }
        }
    }
}
