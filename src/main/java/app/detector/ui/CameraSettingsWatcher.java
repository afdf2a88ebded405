/*
 * The constructor records the settings file's modification time and version as fixed baselines,
 * then starts a thread that compares against them once a second. On a differing version while the
 * camera runs, the thread posts stop and then start messages to a main-looper handler, which calls
 * the view. The updated flag, shared between the loop and the constructor's fields, ends the loop
 * once set. The handler holds the watcher weakly.
 */
package app.detector.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.lang.ref.WeakReference;

import camera.preview.CameraTextureView;
import app.util.AppUtilsKt;

/**
 * Watches the camera settings file and restarts the camera once a new version is found. The thread
 * ends after an update has been applied or when it is interrupted.
 */
public class CameraSettingsWatcher {
    public final File settingsFile;
    public final String hash;
    /**
     * Baseline modification time, 0 when the file did not exist. It is never refreshed, so once
     * the file differs every poll rereads its version.
     */
    public final long lastModified;
    public final CameraTextureView listener;
    public final Thread watchThread;
    public final SettingsHandler handler;
    /**
     * Set by the watch thread when a valid version was read. It stays true to end the loop, and is
     * reset when the camera was not running so polling continues.
     */
    public boolean updated = false;

    public CameraSettingsWatcher(Context cxt, CameraTextureView view) {

        handler = new SettingsHandler(this);
        listener = view;
        String hash = null;
        long lastModified = 0;
        File root = cxt.getDir("camerasettings", Context.MODE_PRIVATE);

        settingsFile = new File(root, "CameraSettingsKB_Android.json");
        if (settingsFile.exists()) {
            lastModified = settingsFile.lastModified();
            hash = AppUtilsKt.readKbVersion(settingsFile.getAbsolutePath());
        }

        this.hash = hash;
        this.lastModified = lastModified;

        // polls the settings file once a second until a new version has been applied
        watchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean interrupted = false;

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt stops the watcher.
                    return;
                }

                // If the file is rewritten with an unreadable version, readKbVersion returns null
                // and updated stays false, so polling continues every second.
                while (true) {
                    if (interrupted) {
                        interrupted = false;
                    } else {
                        if (updated) {
                            break;
                        }

                        //update only if the file was changed
                        long modified = settingsFile.exists() ? settingsFile.lastModified() : 0;
                        if (modified != CameraSettingsWatcher.this.lastModified) { // the file has been changed
                            // version check
                            String currentHash = AppUtilsKt.readKbVersion(settingsFile.getAbsolutePath());
                            // if the settings file has valid version...
                            if (currentHash != null) {
                                updated = true; // tag update as done
                                // .. and if the versions are different
                                if (CameraSettingsWatcher.this.hash == null
                                        || CameraSettingsWatcher.this.hash.compareToIgnoreCase(currentHash) != 0) {
                                    // restart camera when active
                                    if (listener.started) {
                                        try {
                                            // Both messages go to the same main-looper queue, so
                                            // stop is handled before start.
                                            handler.obtainMessage(2).sendToTarget(); // stop
                                            handler.obtainMessage(1).sendToTarget(); // start
                                        } catch (SecurityException error) {
                                            error.printStackTrace();
                                        }
                                    } else {
                                        // With the camera idle the update is not consumed. Because
                                        // the baseline never changes, the next poll finds the file
                                        // changed again and retries until the camera has started.
                                        updated = false;
                                    }
                                }
                            }
                        }
                        try {
                            // After a consumed update there is no sleep, so the loop reaches the
                            // updated check at once and exits. An equal version also leaves
                            // updated true and ends the thread.
                            if (!updated) {
                                Thread.sleep(1000L);
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        });
        watchThread.start();
    }

    public static class SettingsHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep the watcher reachable; once the watcher is
         * collected, handleMessage drops them.
         */
        public final WeakReference<CameraSettingsWatcher> owner;

        public SettingsHandler(CameraSettingsWatcher ref) {
            // Bound to the main looper so startCamera and stopCamera run on the UI thread rather
            // than the watch thread.
            super(Looper.getMainLooper());
            owner = new WeakReference<>(ref);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(Message msg) {
            CameraSettingsWatcher target = owner.get();
            if (target != null) {
                switch (msg.what) {
                    case 1:
                        target.listener.startCamera();
                        break;
                    case 2:
                        target.listener.stopCamera();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }
}
