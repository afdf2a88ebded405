/*
 * Bound service that owns an audio RecordingThread and the listeners that receive its buffers.
 * Clients bind, get the LocalBinder and call startRecording. The first call builds and starts the
 * thread with the current audioConfig and the shared listener list. Later calls only switch the
 * existing thread back to RECORD. onDestroy tells the thread to stop and drops it.
 */
package com.talbemex.capture.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import q.e.a.audio.AudioConfig;
import q.e.a.audio.BufferListener;
import q.e.a.audio.RecordingThread;

public class AudioService extends Service {
    public RecordingThread recorder;
    public AudioConfig audioConfig;
    /**
     * Synchronized because this same list object is handed to the recording thread, so it is
     * touched from more than one thread.
     */
    public final List<BufferListener> listeners = Collections.synchronizedList(new ArrayList<>());
    public final IBinder binder = new LocalBinder();

    public enum RecorderState {
        State_UNINITIALIZED,
        State_INITIALIZED,
        State_RECORD,
        State_RECORDING,
        State_STOP,
        State_STOPPED,
        State_RESET,
        State_DESTROY,
        State_DESTROYED
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (this.recorder != null) {
            // Sets the stop flag, then interrupts to wake the thread from any blocking wait;
            // clearing the field means a later startRecording would build a new thread.
            this.recorder.stopRequested = true;
            this.recorder.interrupt();
            this.recorder = null;
        }
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public final AudioService service = AudioService.this;
        public void startRecording() {
            if (AudioService.this.recorder == null) {
                AudioService audioService = AudioService.this;
                // The config is read here, at thread creation, so later changes to audioConfig do
                // not reach a running thread.
                audioService.recorder = new RecordingThread(audioService.audioConfig, audioService.listeners);
                AudioService.this.recorder.start();
            }
            RecorderState state = AudioService.this.recorder.state;
            // Only STOPPED or INITIALIZED becomes RECORD; any other state, such as RECORDING, is
            // left as is, so repeated calls do not disturb an active recording.
            if (state == RecorderState.State_STOPPED || state == RecorderState.State_INITIALIZED) {
                AudioService.this.recorder.state = RecorderState.State_RECORD;
            }
        }
    }
}
