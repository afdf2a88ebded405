/*
 * Completion callback that stops and then releases the finished MediaPlayer; it keeps no state, so
 * the single INSTANCE can be shared across players.
 */
package app.barcode.scan;

import android.media.MediaPlayer;

public final class ReleaseListener implements MediaPlayer.OnCompletionListener {
    public static final ReleaseListener INSTANCE = new ReleaseListener();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
