/*
 * Binds to an audio recording service and uses the connection callback to start capture. If the
 * service has no usable recording thread, it chooses a rate and buffer sizes, starts a new
 * RecordingThread and then asks the binder to record. If the thread is stopped or only
 * initialized, it just asks the binder to record again. Recorded buffers reach the listener
 * through a BufferDispatcher that is added to the service's listener list. The binder and
 * dispatcher fields are set on connection, and stopRecording and release act only when a binder is
 * present.
 */
package q.e.a.audio;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;

import com.talbemex.capture.audio.AudioService;
import com.talbemex.dms.internal.SdkInitProvider;

import app.ui.helpers.Helpers;

public class AudioServiceConnector {
  public final Context appContext = SdkInitProvider.instance.context;
  public Listener listener;
  public AudioService.LocalBinder serviceBinder;
  public BufferDispatcher bufferDispatcher;
  public boolean ready;
  /**
   * Set to true only once a new thread has been configured and started. stopRecording and
   * disconnection set it to false, and release calls stopRecording only while it is true.
   */
  public boolean recording;
  
  public final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      AudioService.RecorderState state;
      // The cast requires the service to hand back its local binder, so the service must run in
      // this process.
      serviceBinder = (AudioService.LocalBinder) service;
      
      RecordingThread recordingThread = serviceBinder.service.recorder;
      // A missing recorder thread is treated as uninitialized.
      state = recordingThread != null ? recordingThread.state : AudioService.RecorderState.State_UNINITIALIZED;
      Helpers.createBuilderFrom("Service has been connected in state: ").append(state).toString();
      
      recordingThread = serviceBinder.service.recorder;
      state = recordingThread != null ? recordingThread.state : AudioService.RecorderState.State_UNINITIALIZED;
      switch (state) {
        case State_UNINITIALIZED: {
          AudioConfig config = new AudioConfig(1, 1);
          // Only 16000 Hz is tried here, and this list replaces the default candidate rates.
          config.candidateRates = new int[]{16000};
          config.sampleRate = config.candidateRates[0];
          AudioService.LocalBinder binder = serviceBinder;
          // pick the first candidate rate the device accepts; a general error stops the search
          boolean configured = false;
          for (int rate : config.candidateRates) {
            int minBufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // AudioRecord.ERROR ends the search with nothing configured, while ERROR_BAD_VALUE
            // skips to the next candidate rate.
            if (minBufferSize == AudioRecord.ERROR) {
              break;
            }
            if (minBufferSize != AudioRecord.ERROR_BAD_VALUE) {
              config.minBufferSize = minBufferSize;
              config.sampleRate = rate;
              // one second of 16-bit mono audio
              int oneSecondBytes = rate * 2 * 1;
              // Example at 16000 Hz: one second is 32000 bytes, so a minimum of 1280 gives a
              // 32000-byte buffer and a minimum of 40000 keeps 40000.
              if (minBufferSize < oneSecondBytes) {
                config.bufferSizeBytes = oneSecondBytes;
              } else {
                config.bufferSizeBytes = minBufferSize;
              }
              if (0.125F > 1) {
                config.notificationPeriod = 1;
              } else {
                // An eighth of the buffer: 32000 bytes gives 4000, which RecordingThread uses as
                // its read size and buffer capacity.
                config.notificationPeriod = (int) (config.bufferSizeBytes * 0.125F);
              }
              configured = true;
              break;
            }
          }
          // If no rate is accepted, nothing is started and recording stays false, though
          // serviceBinder stays set.
          if (configured) {
            AudioService audioService = binder.service;
            audioService.audioConfig = config;
            (audioService.recorder = new RecordingThread(audioService.audioConfig, audioService.listeners)).start();
            recording = true;
            bufferDispatcher = new BufferDispatcher(AudioServiceConnector.this);
            // The dispatcher is registered before recording is requested, so the first buffers
            // that are read already reach it.
            serviceBinder.service.listeners.add(bufferDispatcher);
            serviceBinder.startRecording();
          }
          break;
        }
        // An existing stopped or idle thread keeps its earlier config and only recording is
        // requested again. Any other state is left alone.
        case State_STOPPED:
        case State_INITIALIZED:
          serviceBinder.startRecording();
          break;
        default:
          break;
      }
    }
  
    @Override
    public void onServiceDisconnected(ComponentName name) {
      // This stops only the dispatch thread and its flags. The service's recording thread is not
      // touched here.
      recording = false;
      ready = false;
      BufferDispatcher dispatcher = bufferDispatcher;
      if (dispatcher != null) {
        HandlerThread thread = dispatcher.thread;
        if (thread != null) {
          thread.quitSafely();
          dispatcher.thread.interrupt();
          dispatcher.thread = null;
        }
      }
      bufferDispatcher = null;
      serviceBinder = null;
    }
  };
  
  public AudioServiceConnector(Listener listener) {
    this.listener = listener;
  }
  
  /** app might not be granted the permission */
  public static boolean hasRecordPermission() {
    // Before Android M, permissions are granted at install time, so the check is skipped.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
      SdkInitProvider.instance.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
  }
  
  /**
   * Stops any active recording and unbinds, then shuts down the service's recording thread
   * directly, clears its listeners and ends the dispatch thread. It can be called more than once,
   * because each part checks for null first.
   */
  public void release() {
    if (serviceBinder != null) {
      if (recording) stopRecording();
      appContext.unbindService(serviceConnection);
    }
    AudioService.LocalBinder binder = serviceBinder;
    if (binder != null) {
      RecordingThread recordingThread = binder.service.recorder;
      if (recordingThread != null) {
        // The state is cleared first, so the loop has no recording step left to run while
        // stopRequested and the interrupt end it.
        recordingThread.state = AudioService.RecorderState.State_UNINITIALIZED;
        try {
          recordingThread.stopRequested = true;
          recordingThread.interrupt();
          AudioRecord audioRecord = recordingThread.recorder;
          if (audioRecord != null) {
            try {
              audioRecord.stop();
            } catch (IllegalStateException e) {}
            audioRecord.release();
          }
        } catch (IllegalStateException e) {}
        // The thread reference is dropped so a later connection sees State_UNINITIALIZED and
        // builds a new thread.
        binder.service.recorder = null;
      }
      binder.service.listeners.clear();
      serviceBinder = null;
    }
    BufferDispatcher dispatcher = bufferDispatcher;
    if (dispatcher != null) {
      HandlerThread thread = dispatcher.thread;
      if (thread != null) {
        // quitSafely still delivers messages that are already due before the looper exits.
        thread.quitSafely();
        dispatcher.thread.interrupt();
        dispatcher.thread = null;
      }
      bufferDispatcher = null;
    }
  }
  
  /**
   * Only requests a stop. Setting State_STOP makes the recording thread call stop() on its next
   * pass and move to State_STOPPED. A thread in any state other than State_RECORDING keeps its
   * state, though the recording flag is still cleared.
   */
  public void stopRecording() {
    AudioService.LocalBinder binder = serviceBinder;
    if (binder != null && recording) {
      RecordingThread recordingThread = binder.service.recorder;
      if (recordingThread != null && recordingThread.state == AudioService.RecorderState.State_RECORDING) {
        recordingThread.state = AudioService.RecorderState.State_STOP;
      }
      recording = false;
    }
  }
}
