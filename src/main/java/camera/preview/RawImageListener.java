/*
 * Passes the newest raw image, with the last capture result, to the controller's raw sink as
 * SENSOR_RAW. It uses the same capacity and ISO checks as the YUV path, and additionally requires
 * rawSink.isReady().
 */
package camera.preview;

import android.media.Image;
import android.media.ImageReader;

public class RawImageListener implements ImageReader.OnImageAvailableListener {

	public final Camera2Controller controller;

	public RawImageListener(Camera2Controller controller) {
		this.controller = controller;
	}

	@Override
	public void onImageAvailable(ImageReader reader) {
		FrameProcessor2 sink = controller.rawSink;
		// Skip the image while the sink is full
		if (sink != null && sink.processedCount < sink.priority - 1) {
			try {
				Image image = reader.acquireLatestImage();
				if (image != null) {
					// Images arriving before the sink is ready are closed rather than queued.
					if (controller.rawSink.isReady()) {
						if (image.getHeight() > 0 && image.getWidth() > 0) {
							if (controller.sharedState.isSensitivityAllowed(controller.iso)) {
								controller.rawSink.process(image, FrameFormat.SENSOR_RAW, controller.lastResult);
							} else {
								image.close();
							}
						}
					} else {
						image.close();
					}
				}
			} catch (IllegalStateException ignored) {
			}
		}
	}
}
