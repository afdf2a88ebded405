/*
 * Counts each partial barcode of a scan result with MetricsReporter, then hands the whole result
 * to a Handler on the main looper, so listener callbacks run on the UI thread whatever thread
 * calls dispatch. dispatch wraps the callback, results and media type in a DispatchPayload and
 * posts it. ResultHandler unpacks the payload: for the results code it calls onScan in image mode
 * and onAudioRecognized otherwise, and for the error code it calls onError. The handler holds the
 * dispatcher only weakly, so messages that arrive after it is collected are dropped.
 */
package app.detector2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbemex.dis.DMSDetectorView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.metrics.MetricsReporter;
import app.scan.gs1.DecodedBarcode;
import reader.core.Reader2;
import reader.core.ReaderCallback;
import reader.core.ResultSource;

public class DetectionDispatcher {

  public final ResultHandler handler = new ResultHandler(this);

  public void dispatch(ReaderCallback cb, ResultSource results, Reader2.MediaType2 mode) {
    // A null list skips the metrics loop, but the payload is still posted below.
    List<DecodedBarcode> barcodes = results.getPartialResults();
    if (null != barcodes) {
      for (DecodedBarcode item : barcodes) {
        MetricsReporter reporter = MetricsReporter.getInstance();
        Reader2.Symbology symbology = item.type;
        // Each decoded item reports one event: the watermark audio and image symbologies map to
        // "wmaudio" and "wmimage", and anything else maps to "barcode". MetricsReporter itself
        // skips keys already done or pending.
        if (symbology == Reader2.AudioSymbology.Audio_Talbemex) {
          reporter.report("wmaudio");
        }
        else if (symbology == Reader2.ImageSymbology.Image_Talbemex) {
          reporter.report("wmimage");
        }
        else {
          reporter.report("barcode");
        }
      }
    }

    DispatchPayload payload = new DispatchPayload(cb, results, mode);
    handler.obtainMessage(ResultHandler.DISPATCH_RESULTS_MSG, payload).sendToTarget();
  }

  public static class ResultHandler extends Handler {
    private static final int DISPATCH_RESULTS_MSG = 1;
    private static final int DISPATCH_ERROR_MSG = 2;

    public final WeakReference<DetectionDispatcher> viewRef;

    public ResultHandler(DetectionDispatcher v) {
      // Bound to the main looper, so handleMessage runs on the UI thread regardless of the
      // sender's thread.
      super(Looper.getMainLooper());
      // A weak reference keeps queued messages from holding the dispatcher in memory.
      viewRef = new WeakReference<>(v);
    }

    @Override
    public void handleMessage(Message msg) {
      DetectionDispatcher view = viewRef.get();
      // If the dispatcher has been garbage-collected, the message is ignored without any callback.
      if (null != view) {
        switch (msg.what) {

          case DISPATCH_RESULTS_MSG:
          case DISPATCH_ERROR_MSG:

            DispatchPayload payload = null;
            try {
              payload = (DispatchPayload) msg.obj;
            } catch (Exception e) {
              e.printStackTrace();
            }

            // The listener must be a DMSDetectorView.DetectorListener; the casts below are outside
            // the try and throw otherwise.
            if ((null != payload) && (null != payload.listener)) {
              if (msg.what == ResultHandler.DISPATCH_RESULTS_MSG) {
                ResultSource results = (ResultSource) payload.result;
                Reader2.MediaType2 mode = payload.mode;

                DMSDetectorView.DetectorListener callback = (DMSDetectorView.DetectorListener) payload.listener;
                // Any mode other than Image, including null, is treated as audio.
                if (mode == Reader2.MediaType2.Image) {
                  callback.onScan(results);
                }
                else {
                  callback.onAudioRecognized(results);
                }

              } else {
                // For error messages the payload's result holds a Reader2.ErrorCode instead of a
                // ResultSource.
                Reader2.ErrorCode error = (Reader2.ErrorCode) payload.result;
                DMSDetectorView.DetectorListener callback = (DMSDetectorView.DetectorListener) payload.listener;
                callback.onError(error);
              }
            }
            break;

          default:
            super.handleMessage(msg);
        }
      }
    }
  }

  /**
   * Non-static inner class, so a payload can only be built through a dispatcher instance, as
   * dispatch does.
   */
  public class DispatchPayload {
    public final ReaderCallback listener;
    public final Object result;
    public final Reader2.MediaType2 mode;

    public DispatchPayload(ReaderCallback callback, Object object, Reader2.MediaType2 type) {
      listener = callback;
      result = object;
      mode = type;
    }
  }
}
