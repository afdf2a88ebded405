package app.documentreader.scanner;

import android.annotation.SuppressLint;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

import m1.e.b.a1;
import m1.e.b.e1_2;
import m1.e.b.f1;

import t1.h;
import t1.m.c.k;

/**
 * Throttles camera frames and hands the accepted ones to analyseImage. Subclasses must call
 * closeImageProxy when their analysis ends, or the frame stays open.
 */
public abstract class ImageAnalyzer implements a1.a {
    /**
     * Starts at 0, so the first frame is always analysed.
     */
    public long lastAnalysisTime;
    public f1 imageProxy;

    public final h closeImageProxy() {
        f1 proxy = this.imageProxy;
        if (proxy != null) {
            proxy.close();
            return h.a;
        }
        // Returns null when no frame has arrived yet.
        return null;
    }

    public abstract void analyseImage(InputImage image);

    @Override
    @SuppressLint({"UnsafeExperimentalUsageError"})
    public void a(f1 imageProxy) {
        k.e(imageProxy, "imageProxy");
        // Stored before throttling so that closeImageProxy can close this frame.
        this.imageProxy = imageProxy;
        long currentTimeMillis = System.currentTimeMillis();
        // Analyse at most one frame per second; other frames are released right away
        if (currentTimeMillis - this.lastAnalysisTime >= 1000) {
            // Frames arriving at 1000 ms and 1999 ms: the second is dropped, because the gap is
            // 999.
            this.lastAnalysisTime = currentTimeMillis;
            Image image = imageProxy.M();
            if (image != null) {
                e1_2 imageInfo = imageProxy.I();
                k.d(imageInfo, "imageProxy.imageInfo");
                InputImage fromMediaImage = InputImage.fromMediaImage(image, imageInfo.b());
                k.d(fromMediaImage, "InputImage.fromMediaImag\u2026mageInfo.rotationDegrees)");
                analyseImage(fromMediaImage);
                return;
            }
            // A proxy with no media image is closed without being analysed.
            closeImageProxy();
            return;
        }
        closeImageProxy();
    }
}
