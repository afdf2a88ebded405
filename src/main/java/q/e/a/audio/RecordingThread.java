/*
 * Runs the capture loop as a state machine over the volatile state field, which other threads set
 * to State_RECORD or State_STOP and the loop itself advances. State_RECORD creates and starts an
 * AudioRecord, and State_RECORDING reads chunks into one shared buffer and passes it to each
 * listener. State_STOP and State_RESET stop the recorder, and State_RESET also rebuilds it after a
 * 250 ms pause. The loop ends when stopRequested is set or the thread is interrupted, and then it
 * releases the recorder and sets State_DESTROYED.
 */
package q.e.a.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.talbemex.capture.audio.AudioService;

import java.nio.ByteBuffer;
import java.util.List;

public class RecordingThread extends Thread {
  public AudioRecord recorder;
  /**
   * Volatile, so state changes made by the connector are seen by the loop on its next pass.
   */
  public volatile AudioService.RecorderState state = AudioService.RecorderState.State_UNINITIALIZED;
  public final List<BufferListener> listeners;
  public boolean stopRequested;
  public final AudioConfig config;
  
  public RecordingThread(AudioConfig config, List<BufferListener> listeners) {
    this.config = config;
    state = AudioService.RecorderState.State_INITIALIZED;
    this.listeners = listeners;
    stopRequested = false;
  }
  
  @Override
  public void run() {
    super.run();
    loop.run();
  }
  
  public final Runnable loop = new Runnable() {
    @Override
    public void run() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
      Thread.currentThread().setName("AudioServiceThread");
      
      int notificationLimit = config.notificationPeriod;
      // A single buffer is reused for every read, so a listener must copy it before returning
      // because the next read overwrites it.
      ByteBuffer buffer = ByteBuffer.allocateDirect(notificationLimit);
      
      while (!stopRequested && !Thread.interrupted()) {
        switch (state) {
          case State_INITIALIZED:
          case State_STOPPED:
            try {
              // An interrupt caught here is set again on the thread, so the loop condition
              // still sees it.
              Thread.sleep(200);
            } catch (InterruptedException e) {
              Thread.currentThread().interrupt();
            }
            break;
          case State_RECORD: {
            AudioRecord audioRecord = recorder;
            // Creating the recorder takes one pass and starting it takes the next. A recorder that
            // fails to initialize is released and the next pass tries again.
            if (audioRecord == null) {
              recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                config.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, config.bufferSizeBytes);
              if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                recorder.release();
                recorder = null;
              }
              break;
            }
            try {
              audioRecord.startRecording();
            } catch (IllegalStateException e) {
              // The state stays State_RECORD, so the start is retried on the next pass.
              break;
            }
            state = AudioService.RecorderState.State_RECORDING;
            break;
          }
          case State_RECORDING: {
            // This reads up to notificationLimit bytes. For example, 4000 bytes is 2000 16-bit
            // samples, which is 125 ms at 16000 Hz.
            int count = recorder.read(buffer, notificationLimit);
            // A negative count is an error code. Zero bytes from a stopped recorder also counts as
            // failure.
            if (count < 0 || (count == 0 && recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)) {
              // read error or recorder stopped: reset the recorder
              state = AudioService.RecorderState.State_RESET;
              break;
            }
            buffer.position(count);
            
            // The loop holds the list's lock while it iterates, so code that adds or removes
            // listeners under that same lock cannot overlap delivery.
            synchronized (listeners) {
              for (BufferListener l : listeners) {
                l.onBuffer(buffer);
              }
            }
            break;
          }
          case State_STOP:
            // With no recorder there is nothing to stop, so the state moves straight to
            // State_STOPPED.
            if (recorder == null) {
              state = AudioService.RecorderState.State_STOPPED;
              break;
            }
            try {
              recorder.stop();
            } catch (IllegalStateException e) {
              // A failed stop leaves the state as State_UNINITIALIZED, and the loop takes no
              // action for that state.
              state = AudioService.RecorderState.State_UNINITIALIZED;
              break;
            }
            state = AudioService.RecorderState.State_STOPPED;
            break;
          case State_RESET:
            try {
              recorder.stop();
            } catch (IllegalStateException e) {
              // If stop fails, the recorder is dropped without release and recording is not
              // resumed.
              state = AudioService.RecorderState.State_UNINITIALIZED;
              recorder = null;
              break;
            }
            recorder.release();
            recorder = null;
            try {
              Thread.sleep(250);
            } catch (InterruptedException e) {
            }
            // restart recording unless a stop was requested meanwhile
            if (state != AudioService.RecorderState.State_STOP) {
              state = AudioService.RecorderState.State_RECORD;
            }
            break;
          default:
            break;
        }
      }
      // After the loop ends, the recorder is stopped and released. Stop errors are ignored so that
      // release always runs.
      if (recorder != null) {
        try {
          recorder.stop();
        } catch (IllegalStateException e) {
        }
        recorder.release();
        recorder = null;
      }
      state = AudioService.RecorderState.State_DESTROYED;
    }
  };
}
