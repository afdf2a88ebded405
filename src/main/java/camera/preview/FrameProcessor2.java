/*
 * Abstract frame consumer: process takes an Image with its FrameFormat and CaptureResult, priority
 * is fixed when built, and processedCount starts at zero.
 */
package camera.preview;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

public abstract class FrameProcessor2 {
    public final int priority;
    public int processedCount;

    public abstract void process(Image image, FrameFormat format, CaptureResult result);

    public abstract boolean isReady();

    public FrameProcessor2(int priority) {
        this.priority = priority;
        this.processedCount = 0;
    }
}
