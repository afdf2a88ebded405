/*
 * Collects the decoded items of one scan as a ResultSource and copies camera frames into a small
 * shared set of direct buffers. addResult keeps three things: a deduplicated list of all items, a
 * separate list of final items, and for each item every ReaderParams it was seen with.
 * getPartialResults and getResults return the first two lists, which stay null until addResult
 * fills them. storeFrame converts a Frame to NV21 into a buffer from FrameBuffers, keyed by the
 * caller's hash. It reuses a cached buffer, then a pooled one, and otherwise allocates while fewer
 * than 8 exist.
 */
package app.detector2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scan.gs1.DecodedBarcode;
import camera.preview.Frame;
import camera.preview.ImagePlane;
import reader.core.DecodeResult2;
import reader.core.ReaderParams;
import reader.core.ResultSource;
import talbemex.reader.session.ImageFormat;

public class DetectionResults implements ResultSource {

        public int count = 0;
        public List<DecodedBarcode> results;
        public List<DecodedBarcode> secondaryResults;

        public Map<DecodedBarcode, List<ReaderParams>> resultsByItem;

        public void storeFrame(int selfHash, Frame frame) {
          if (null == FrameBuffers.instance) {
            FrameBuffers.instance = new FrameBuffers();
          }
          FrameBuffers buffers = FrameBuffers.instance;

          // NV21 holds a full-resolution luma plane plus half as many chroma bytes, so 640x480
          // needs 307200 * 3 / 2 = 460800 bytes.
          int frameSize = frame.width * frame.height * 3 / 2;
          // Buffers only grow: a larger frame drops every pooled and cached buffer so later
          // allocations use the new size, while a smaller frame reuses the bigger ones.
          if (frameSize > buffers.bufferSize) {
            // create a new set of buffers
            buffers.clear();
            buffers.bufferSize = frameSize;
          }

          DecodeResult2 buffer = buffers.cache.get(selfHash);

          // Lookup order is the cache entry for this hash, then the pool, then a fresh allocation.
          if (null == buffer) {
            synchronized (buffers.pool) {
              if (buffers.pool.size() > 0) {
                buffer = buffers.pool.remove(0);
              }
              else {
                // at most 8 buffers are allocated
                int frameCount = buffers.cache.size() + buffers.pool.size();
                if (frameCount < 8) {
                  ImagePlane[] planes = new ImagePlane[1];
                  planes[0] = new ImagePlane(ByteBuffer.allocateDirect(buffers.bufferSize), 1, frame.width);

                  buffer = new DecodeResult2(planes, frame.width, frame.height, ImageFormat.YUV420);
                }
              }
            }
          }

          // When all 8 buffers are taken, buffer stays null and the frame is not stored.
          if (null != buffer) {
            ByteBuffer data = buffer.images[0].data;
            if (null != data) {
              buffers.converter.fillNv21(frame, data);
              ImagePlane[] planes = new ImagePlane[1];
              planes[0] = new ImagePlane(data, 1, frame.width);
              // The new DecodeResult2 wraps the same ByteBuffer, so the allocation is reused while
              // the cache entry for this hash is replaced.
              buffer = new DecodeResult2(planes, frame.width, frame.height, ImageFormat.YUV420);
              buffers.cache.put(selfHash, buffer);
            }
          }
        }

        public void addResult(DecodedBarcode item, ReaderParams params, boolean isFinal) {
          // final results also go to the final list; every item goes to the partial list
          if (isFinal) {
            if (secondaryResults == null) {
              secondaryResults = new ArrayList<>();
            }
            // Deduplication relies on DecodedBarcode.equals, so an item decoded twice appears once
            // in each list.
            if (!secondaryResults.contains(item)) {
              secondaryResults.add(item);
            }
          }

          if (results == null) {
            results = new ArrayList<>();
          }
          if (!results.contains(item)) {
            results.add(item);
          }

          if (resultsByItem == null) {
            resultsByItem = new HashMap<>();
          }
          List<ReaderParams> params_array;
          if (resultsByItem.containsKey(item)) {
            params_array = resultsByItem.get(item);
          } else {
            // item seen first time
            params_array = new ArrayList<>();
            resultsByItem.put(item, params_array);
          }
          // Params are appended even for repeated items, so this list records every sighting, not
          // just distinct ones.
          params_array.add(params);
        }

        @Override
        public List<DecodedBarcode> getResults() {
          // Null until at least one final result has been added.
          return secondaryResults;
        }

        @Override
        public List<DecodedBarcode> getPartialResults() {
          return results;
        }

      }
