package camera.preview;

/**
 * Receives the frames handed over by the frame processor thread.
 */
public interface FrameListener {
    /**
     * Called with each frame taken from the frame buffer pool.
     * @param frame the frame data
     */
	void onFrame(Frame frame);
}
