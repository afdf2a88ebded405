/*
 * Takes the newest YUV image and passes it, with the last capture result, to the controller's YUV
 * sink. Images of zero size, or arriving while the shared selector rejects the current ISO, are
 * closed instead.
 */
package camera.preview;

import android.media.Image;
import android.media.ImageReader;

public class PreviewImageListener implements ImageReader.OnImageAvailableListener {

	public final Camera2Controller controller;

	public PreviewImageListener(Camera2Controller controller) {
		this.controller = controller;
	}

	@Override
	public void onImageAvailable(ImageReader reader) {
		FrameProcessor2 sink = controller.yuvSink;
		// Skip the image while the sink is full
		if (sink != null && sink.processedCount < sink.priority - 1) {
			try {
				Image image = reader.acquireLatestImage();
				if (image != null) {
					if (image.getHeight() > 0 && image.getWidth() > 0) {
						if (controller.sharedState.isSensitivityAllowed(controller.iso)) {
							// Ownership of the image passes to the sink, which is why it isn't
							// closed here.
							controller.yuvSink.process(image, FrameFormat.YUV420P, controller.lastResult);
						} else {
							image.close();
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
