/*
 * Feeds legacy Camera preview frames into the shared pool. Each callback wraps the byte array as a
 * YUV420 frame and swaps it in, gives the displaced frame's buffer back to the camera, and returns
 * every frame the consumer has finished with, so buffers keep circulating.
 */
package camera.preview;

import android.hardware.Camera;

public class PreviewFrameCallback implements Camera.PreviewCallback {
	
	public class PreviewSize {
		public Camera.Size size;
	}

	/**
	 * Static and replaced by each construction; size.size must be set before the first callback.
	 */
	public static PreviewSize size;
	public final FrameBufferPool buffers;
	
	public PreviewFrameCallback(){
		size = new PreviewSize();
		buffers = FrameBufferPool.instance;
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The row stride is taken as equal to the width.
		Frame frame = new Frame(data, size.size.width, size.size.height, 
				size.size.width, FrameFormat.YUV420, false);
		
		Frame prev = buffers.exchangeFrame(frame);
		if (prev != null) {
			camera.addCallbackBuffer((byte[])prev.planes);
		}
		
		Frame queued;
		while ((queued = buffers.frames.poll()) != null) {
			camera.addCallbackBuffer((byte[])queued.planes);
		}
	}
}
