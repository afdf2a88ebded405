/*
 * Starts the wrapped player once it is prepared, unless it is already playing, and then attaches
 * ReleaseListener, so the player plays through and is stopped and released when it completes.
 */
package app.barcode.scan;

import android.media.MediaPlayer;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;

    public SoundPreparedListener(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!this.player.isPlaying()) {
            this.player.start();
        }
        this.player.setOnCompletionListener(ReleaseListener.INSTANCE);
    }
}
