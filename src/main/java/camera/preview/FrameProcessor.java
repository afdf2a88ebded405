/*
 * Consumer thread for the shared pool: it waits on the semaphore, takes the pending frame under
 * the lock and hands it to the current controller's pictureCallback. Every frame it takes goes
 * back onto the pool's frames queue, delivered or not, so the producer can reuse the buffer. The
 * loop ends when it next checks and finds stopRequested set.
 */
package camera.preview;

public class FrameProcessor extends Thread {
	
	public final FrameBufferPool buffers;
	public boolean stopRequested = false;
	
	public FrameProcessor() {
		buffers = FrameBufferPool.instance;
	}
	
	@Override
	public void run() {
		CameraController controller = null;
		while (!stopRequested) {
			Frame frame = null;
			// Wait for the next frame and take it out of the pool
			try {
				// An interrupt leaves frame null, and the loop re-checks stopRequested.
				buffers.frameAvailable.acquire();
				if (!buffers.stopped) {
					buffers.lock.lock();
					try {
						frame = buffers.pendingFrame;
						buffers.pendingFrame = null;
					} finally {
						buffers.lock.unlock();
					}
				}
			} catch (InterruptedException ignored) {
			}
			// The controller is looked up lazily and cached once found, so later changes to
			// CameraBase.current are not picked up.
			if (controller == null) {
				CameraBase current = CameraBase.current;
				if (current != null) {
					controller = current.getView();
				}
			}
			if (controller != null && frame != null && !buffers.stopped) {
				try {
					// Listener exceptions are dropped so the frame is still returned to the pool.
					FrameListener cb = controller.pictureCallback;
					if (cb != null) {
						cb.onFrame(frame);
					}
				}
				catch (Exception e) {
				}
				// Delivered frames are returned here. Skipped frames are returned below.
				buffers.frames.add(frame);
			} else if (frame != null) {
				buffers.frames.add(frame);
			}
		}
	}
}
