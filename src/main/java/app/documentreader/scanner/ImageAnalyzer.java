/*
 * Base camera frame analyzer that throttles incoming frames and turns the chosen ones into ML Kit
 * input images for subclasses. A frame handed to analyseImage stays open, and the subclass must
 * close it with closeImageProxy. For that, the analyzer remembers only the most recent frame it
 * received.
 */
package app.documentreader.scanner;

import android.annotation.SuppressLint;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageAnalyzer implements ImageAnalysis.Analyzer {
    public long lastAnalysisTime;
    public ImageProxy imageProxy;

    /**
     * Returns Unit after closing the frame, or null when no frame has been received yet.
     */
    public final Unit closeImageProxy() {
        ImageProxy proxy = this.imageProxy;
        if (proxy != null) {
            proxy.close();
            return Unit.INSTANCE;
        }
        return null;
    }

    public abstract void analyseImage(InputImage image);

    @Override
    @SuppressLint({"UnsafeExperimentalUsageError"})
    public void analyze(ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        // Stored before the throttle check so that closeImageProxy below closes this same frame.
        this.imageProxy = imageProxy;
        long currentTimeMillis = System.currentTimeMillis();
        // Analyse at most one frame per second; other frames are released right away
        if (currentTimeMillis - this.lastAnalysisTime >= 1000) {
            // Set before the image check, so a frame with no image still delays the next analysis
            // by a second.
            this.lastAnalysisTime = currentTimeMillis;
            Image image = imageProxy.getImage();
            if (image != null) {
                ImageInfo imageInfo = imageProxy.getImageInfo();
                Intrinsics.checkNotNullExpressionValue(imageInfo, "imageProxy.imageInfo");
                // Passing the rotation lets the recognizer read the frame upright.
                InputImage fromMediaImage = InputImage.fromMediaImage(image, imageInfo.getRotationDegrees());
                Intrinsics.checkNotNullExpressionValue(fromMediaImage, "InputImage.fromMediaImag\u2026mageInfo.rotationDegrees)");
                analyseImage(fromMediaImage);
                return;
            }
            closeImageProxy();
            return;
        }
        closeImageProxy();
    }
}
