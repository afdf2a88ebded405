/*
 * Holds the reusable NV21 frame buffers shared by DetectionResults.storeFrame: a pool of free
 * buffers, a cache keyed by caller hash, one converter and the current buffer size.
 */
package app.detector2;

import com.talbemex.dms.internal.NV21Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import reader.core.DecodeResult2;

public class FrameBuffers {

  /**
   * Created lazily by storeFrame, not here.
   */
  public static FrameBuffers instance;
  public final List<DecodeResult2> pool = Collections.synchronizedList(new ArrayList<>());
  public final HashMap<Integer, DecodeResult2> cache = new HashMap<>();
  public final NV21Helper converter = new NV21Helper();
  public int bufferSize = 0;

  /**
   * Leaves bufferSize untouched; storeFrame sets it right after clearing.
   */
  public void clear() {
    synchronized (pool) {
      pool.clear();
    }
    cache.clear();
  }

}
