package com.lanletra.electrode.scanner;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import common.base.app.kit.log.Logger;

public class SimpleSoundPlayer {
    private static final String TAG = "SimpleSoundPlayer";

    private boolean mIsPrepared;
    private boolean mIsStopped;

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private SoundResource mSoundResource;

    /**
     * Constructs a {@link SimpleSoundPlayer}; the {@link MediaPlayer} is initialized by
     * calling {@link #start()}
     * @param context the context needed to instantiate {@link MediaPlayer}
     * @param soundRes the sound by that a {@link MediaPlayer} will be initialized with
     */
    public SimpleSoundPlayer(Context context, int soundRes) {
        mContext = context.getApplicationContext();
        mSoundResource = new SoundResource(soundRes);
    }

    public SimpleSoundPlayer(Context context, Uri soundUri) {
        mContext = context.getApplicationContext();
        mSoundResource = new SoundResource(soundUri);
    }

    private MediaPlayer init() {
        Logger.INSTANCE.d(TAG, new StringBuilder("init() with SoundResource=")
                .append(mSoundResource).toString());
        MediaPlayer player;
        if (mSoundResource.hasUri()) {
            // MediaPlayer.create returns null when the sound cannot be loaded.
            player = MediaPlayer.create(mContext, mSoundResource.getUri());
        } else {
            player = MediaPlayer.create(mContext, mSoundResource.getResId());
        }

        // On failure mMediaPlayer stays null, so playSound and stop do nothing until start() is
        // called again.
        if (player != null) {
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Logger.INSTANCE.d(TAG, "onPrepared()");
                    mIsPrepared = true;
                }
            });
        } else {
            Logger.INSTANCE.e(TAG, "Could not instantiate sound player, check permissions for sound resource");
        }
        return player;
    }

    /**
     * Starts the {@link MediaPlayer} if it is prepared and isPlaying is false
     */
    public void playSound() {
        Logger.INSTANCE.d(TAG, "playSound()");
        // A sound that is still playing is not restarted, so scans that come close together do not
        // cut it off.
        if (mIsPrepared && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            // If a stop was put off while the sound was playing, the player is stopped here
            // instead of played.
            if (mIsStopped) {
                mMediaPlayer.stop();
            } else {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Releases any resources being held by the {@link MediaPlayer}
     */
    public void release() {
        Logger.INSTANCE.d(TAG, "release()");
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // The flags are reset so a rebuilt player must report prepared again before it plays.
            mIsPrepared = false;
            mIsStopped = false;
        }
    }

    /**
     * If {@link MediaPlayer} was stopped then calls {@link #release()}.
     * Initializes the {@link MediaPlayer} if it isn't already initialized
     */
    public void start() {
        Logger.INSTANCE.d(TAG, "start()");
        // A player flagged as stopped is released and built again, because a stopped MediaPlayer
        // cannot start without being prepared again.
        if (mMediaPlayer != null && mIsStopped) {
            release();
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = init();
        }
    }

    /**
     * If {@link MediaPlayer#isPlaying()} then will set stopped to true, otherwise calls stop on
     * the {@link MediaPlayer}
     */
    public void stop() {
        Logger.INSTANCE.d(TAG, "stop()");
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                // Stopping during playback is put off: only the flag is set and the sound plays to
                // the end.
                mIsStopped = true;
            } else {
                mMediaPlayer.stop();
                mIsStopped = true;
            }
        }
    }

    /**
     * Holds either a resource id or a Uri. A Uri takes precedence, and the id is 0 when a Uri is
     * given.
     */
    public static class SoundResource {
        private final int mResId;
        private final Uri mUri;

        public SoundResource(int soundResId) {
            mResId = soundResId;
            mUri = null;
        }

        public SoundResource(Uri soundUri) {
            mUri = soundUri;
            mResId = 0;
        }

        public int getResId() {
            return mResId;
        }

        public Uri getUri() {
            return mUri;
        }

        public boolean hasUri() {
            return mUri != null;
        }

        @Override
        public String toString() {
            // Log lines show only which kind of source is used, not its value.
            return hasUri() ? "Uri" : "ResId";
        }
    }
}
