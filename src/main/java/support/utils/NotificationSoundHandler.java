/*
 * Sound names are resolved to raw resources, and each resource is loaded into the SoundPool once.
 * Repeats are rescheduled on a main-looper handler. samples caches loaded samples, loading tracks
 * pending loads by sample id, and soundIds maps each resource to its latest stream, which is also
 * the signal that tells a repeat chain to keep going. All state changes are synchronized on the
 * instance. release ends all playback, so the instance is not meant to be used after it.
 */
package support.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import support.utils.model.NotificationData;
import support.utils.model.RepeatConfig;
import support.utils.model.SoundConfig;

/**
 * Shows RNDorlaLia's notifications and plays their sounds (raw resources, through a SoundPool),
 * repeating a sound as its RepeatConfig says until it is stopped.
 */
public class NotificationSoundHandler {
    private static final String CHANNEL_ID = "RNDorlaLia";

    public final Context context;
    /** Raw resource id of a sound to the stream id it plays on. */
    public final Map<Integer, Integer> soundIds = new HashMap<>();

    /**
     * At most four streams play at once; the notification usage routes playback as notification
     * audio.
     */
    private final SoundPool soundPool;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Sample id being loaded to the resource id and config it was loaded for. */
    private final Map<Integer, Object[]> loading = new HashMap<>();
    /** Raw resource id of a sound to the sample id it is loaded as. */
    private final Map<Integer, Integer> samples = new HashMap<>();

    public NotificationSoundHandler(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                .build();
        // Only successful loads (status 0) are forwarded; an entry whose load fails stays in
        // loading and is not played.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0) {
                onSoundLoaded(sampleId);
            }
        });
    }

    public synchronized void playSound(SoundConfig soundConfig) {
        if (soundConfig == null || soundConfig.name == null) {
            return;
        }
        // getIdentifier returns 0 when no raw resource has that name, which throws, while a null
        // config or name returns quietly.
        int identifier = context.getResources().getIdentifier(soundConfig.name, "raw", context.getPackageName());
        if (identifier == 0) {
            throw new IllegalArgumentException("No sound named " + soundConfig.name);
        }
        // A cached sample plays at once as play 1; otherwise playback waits for the load-complete
        // callback.
        Integer loaded = samples.get(identifier);
        if (loaded != null) {
            play(loaded, identifier, soundConfig.repeating, 1);
            return;
        }
        // load returns the sample id the completion listener will report, so it keys the pending
        // entry; two requests for an unloaded sound start two loads.
        loading.put(soundPool.load(context, identifier, 1), new Object[] {identifier, soundConfig});
    }

    public synchronized void onSoundLoaded(int sampleId) {
        // Removing the entry makes each completion play at most once; ids with no pending entry
        // are ignored.
        Object[] sound = loading.remove(sampleId);
        if (sound != null) {
            Integer loaded = samples.get((Integer) sound[0]);
            // If another load of the same resource finished first, this sample is unloaded and the
            // cached one is played, leaving one sample per resource.
            if (loaded != null) {
                soundPool.unload(sampleId);
                sampleId = loaded;
            } else {
                samples.put((Integer) sound[0], sampleId);
            }
            play(sampleId, (Integer) sound[0], ((SoundConfig) sound[1]).repeating, 1);
        }
    }

    private synchronized void play(int sampleId, int identifier, RepeatConfig repeating, int played) {
        // Plays once (loop 0) at full volume. The new stream id replaces any earlier one for the
        // resource, so an older repeat chain for it stops at its next tick.
        int streamId = soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        soundIds.put(identifier, streamId);
        // count counts all plays, the first included: with count 3, plays 1, 2 and 3 run, then
        // played 3 >= 3 ends it. A null count repeats until stopped or late.
        if (repeating == null || repeating.intervalInMillis == null
                || (repeating.count != null && played >= repeating.count)) {
            return;
        }
        handler.postDelayed(() -> {
            synchronized (this) {
                // The chain continues only while soundIds still maps the resource to this stream;
                // stopSound or a newer play changes that.
                boolean stopped = !Integer.valueOf(streamId).equals(soundIds.get(identifier));
                // The deadline is parsed on each tick in Instant.parse's form, such as one ending
                // in Z.
                boolean late = repeating.deadline != null && Instant.now().isAfter(Instant.parse(repeating.deadline));
                if (!stopped && !late) {
                    play(sampleId, identifier, repeating, played + 1);
                }
            }
        }, repeating.intervalInMillis);
    }

    public synchronized void stopSound(int soundId) {
        soundPool.stop(soundId);
        // soundId is a stream id, so one map entry holding it is removed, which stops that sound's
        // repeat chain.
        soundIds.values().remove(soundId);
    }

    public void showNotification(NotificationData data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        // An absent or unknown icon name falls back to the app's icon.
        int smallIcon = data.smallIcon != null ? context.getResources().getIdentifier(data.smallIcon, "drawable", context.getPackageName()) : 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(data.title)
                .setContentText(data.message)
                .setAutoCancel(true);
        int largeIcon = data.largeIcon != null ? context.getResources().getIdentifier(data.largeIcon, "drawable", context.getPackageName()) : 0;
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        if (data.vibration != null) {
            builder.setVibrate(new long[] {0, data.vibration});
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            if (data.queryParams != null) {
                // The query string becomes a relative data URI, for example "?a=1" for "a=1".
                launch.setData(Uri.parse("?" + data.queryParams));
            }
            // The request code comes from the id's hash, so distinct ids keep distinct
            // PendingIntents. FLAG_UPDATE_CURRENT refreshes the data when an id repeats.
            builder.setContentIntent(PendingIntent.getActivity(context, data.id != null ? data.id.hashCode() : 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The notification id is the same hash, so a second notification with an equal id replaces
        // the first. All null ids share 0.
        manager.notify(data.id != null ? data.id.hashCode() : 0, builder.build());
    }

    public synchronized void release() {
        // Pending repeat ticks are removed before the pool is released, so no tick calls play on
        // it afterwards.
        handler.removeCallbacksAndMessages(null);
        soundIds.clear();
        soundPool.release();
    }
}
