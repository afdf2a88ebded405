package q.e.a.audio;

import java.nio.ByteBuffer;

/**
 * Called on the recording thread while its listener list is locked. The buffer is reused for the
 * next read, so it must be copied if kept.
 */
public interface BufferListener {
  /** Receives a buffer of recorded audio; its position marks the number of bytes read. */
  void onBuffer(ByteBuffer buffer) ;
}
