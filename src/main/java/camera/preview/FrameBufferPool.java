/*
 * Single-slot handoff between a frame producer and the FrameProcessor thread, plus a queue of
 * frames the consumer has finished with, for the producer to recycle. exchangeFrame keeps only the
 * newest pending frame but releases one permit per call, so the consumer wakes once per produced
 * frame.
 */
package camera.preview;

import android.graphics.Point;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public class FrameBufferPool implements Cloneable {
	
	public final ConcurrentLinkedQueue<Frame> frames;
	public final ReentrantLock lock;
	public final Semaphore frameAvailable;
	/**
	 * When true, the consumer still wakes but neither takes nor delivers a frame.
	 */
	public boolean stopped;
	public Frame pendingFrame;
	
	public static final FrameBufferPool instance = new FrameBufferPool();
	
	/**
	 * If frames A then B arrive before the consumer runs, the second call returns A and leaves B
	 * pending with two permits, so the consumer's second wake finds no frame.
	 */
	public Frame exchangeFrame(Frame frame) {
		Frame result;
		lock.lock();
		try {
			result = pendingFrame;
			pendingFrame = frame;
			frameAvailable.release();
		}
		finally {
			lock.unlock();
		}
		return result;
	}
	
	/**
	 * Semaphore permits are not drained, so wakeups already counted still occur and find no frame.
	 */
	public void reset() {
		stopped = false;
		pendingFrame = null;
		frames.clear();
	}

	public FrameBufferPool() {
		this.frames = new ConcurrentLinkedQueue<Frame>();
		this.lock = new ReentrantLock();
		this.frameAvailable = new Semaphore(0);
		this.stopped = false;
		this.pendingFrame = null;

		Point point = new Point();
		try {
			Method method = Object.class.getMethod("clone");
		} catch (NoSuchMethodException ignored) {
		}
	}
}
