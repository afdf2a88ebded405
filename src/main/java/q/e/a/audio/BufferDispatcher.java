/*
 * Copies each recorded buffer and passes the copy to the owner's listener on its own
 * HandlerThread. The recording thread can then reuse its buffer at once. Copies are recycled
 * through a free list: onBuffer takes one, and it goes back to the list after delivery or when the
 * handler is not yet ready.
 */
package q.e.a.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talbemex.dms.readers.ReaderException;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

import reader.core.audio.AudioReaderAdapter;

public class BufferDispatcher implements BufferListener {
  
  public DispatchThread thread;
  public final AudioServiceConnector owner;
  public final CopyOnWriteArrayList<ByteBuffer> freeBuffers;
  
  public BufferDispatcher(AudioServiceConnector instance) {
    owner = instance;
    freeBuffers = new CopyOnWriteArrayList<>();
    thread = new DispatchThread();
    thread.start();
  }
  
  @Override
  public void onBuffer(ByteBuffer audioBuffer) {
    ByteBuffer buffer;
    try {
      // When the free list is empty, the buffer stays null and a new one is allocated below.
      buffer = freeBuffers.remove(0);
    } catch (ArrayIndexOutOfBoundsException e) {
      buffer = null;
    }
    // A recycled buffer smaller than the incoming one is dropped and replaced.
    if (buffer == null || buffer.capacity() < audioBuffer.capacity()) {
      buffer = ByteBuffer.allocateDirect(audioBuffer.capacity());
    }
    System.arraycopy(audioBuffer.array(), audioBuffer.arrayOffset(),
      buffer.array(), 0, audioBuffer.capacity());
    
    // The position is the number of bytes read, so the consumer sees how much of the copied
    // capacity is valid audio.
    buffer.position(audioBuffer.position());
    
    if (thread.ready) {
      // Until the looper is prepared the handler is null, so during that time the copy returns to
      // the free list and that audio is dropped.
      thread.handler.obtainMessage(1, buffer).sendToTarget();
    } else {
      freeBuffers.add(buffer);
    }
  }
  
  public class DispatchThread extends HandlerThread {
    public Handler handler;
    public volatile boolean ready;
    
    public DispatchThread() {
      super("handler");
      ready = false;
    }
    
    @Override
    public void onLooperPrepared() {
      super.onLooperPrepared();
      handler = new Handler(getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          if (msg.what == 1) {
            // hand the copy to the audio reader, then return it to the free list
            ByteBuffer buffer = (ByteBuffer) msg.obj;
            // The listener is read at delivery time and cast to AudioReaderAdapter. A
            // ReaderException is ignored so the buffer is still recycled.
            Listener listener = owner.listener;
            if (listener != null) {
              try {
                ((AudioReaderAdapter) listener).receivePcm16(buffer);
              } catch (ReaderException e) {}
            }
            freeBuffers.add(buffer);
          } else {
            super.handleMessage(msg);
          }
        }
      };
      ready = true;
    }
  }
}
