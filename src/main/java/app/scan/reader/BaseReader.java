package app.scan.reader;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Trace;

import app.detector2.DetectionResults;
import app.scan.payload.ScanConfig;
import scan.perfmon.Scheduler;
import scan.perfmon.StreamMonitor;
import camera.preview.CameraBase;
import camera.preview.Frame;
import camera.preview.FrameFormat;
import com.talbemex.dms.readers.ReaderException;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.concurrent.Semaphore;

import reader.core.Reader2;
import reader.core.ReaderConfig;
import reader.core.ReaderParams;

/**
 * Frames go straight to readFrame on the caller's thread, or, when async, to one background thread
 * that holds at most one pending frame.
 */
public abstract class BaseReader
{
	public BaseReader(String name, Scheduler.StreamType format, int flags, ReaderConfig params,
			Scheduler.Priority priority, Reader2.ImageSymbology[] blocks, boolean async) throws UnsatisfiedLinkError, SecurityException
	{
		this.name = name;
		this.format = format;
		this.flags = flags;
		resultHolder = new ScanConfig();
		manager = priority;
		this.async = async;
		this.blocks = blocks;

		// The region is in normalized 0..1 frame coordinates; the default covers the whole frame.
		region = new RectF(0.0f, 0.0f, 1f, 1f);

		// Each feature is on only when its option value is exactly "1".
		featureSeven = ReaderConfig.matches(params, "OptionEntry7", "1");
		featureNine = ReaderConfig.matches(params, "OptionEntry9", "1");
	}

	public final String name;
	public final Scheduler.StreamType format;
	public final ScanConfig resultHolder;
	public final ReaderParams stats = new ReaderParams();
	public final Reader2.ImageSymbology[] blocks;
	public int flags;
	public boolean featureSeven, featureNine;

	public StreamMonitor session;

	public RectF region;
	/**
	 * At rotation 90 or 270 the axes swap, e.g. region top 0.1 on width 1000 gives x = 100.
	 */
	public int scaleX(int width) {return Math.round((rotation == 90 || rotation == 270 ? region.top : region.left) * width);}
	public int scaleY(int height) {return Math.round((rotation == 90 || rotation == 270 ? 1 - region.right : region.top) * height);}
	public int scaleWidth(int width) {return Math.round((rotation == 90 || rotation == 270 ? region.height() : region.width()) * width);}
	public int scaleHeight(int height) {return Math.round((rotation == 90 || rotation == 270 ? region.width() : region.height()) * height);}

	public Scheduler.Priority manager;
	public final boolean async;
	public boolean continuous = true;

	public boolean containsAnyPoint(int w, int h, List<Point> points)
	{
		for (Point p: points)
			if (p.x >= 0 && p.x < w && p.y >= 0 && p.y < h)
				return true;
		return false;
	}

	/**
	 * Any format not listed throws instead of being guessed.
	 */
	public int mapImageType(FrameFormat imageType)
	{
		switch (imageType)
		{
			case YUV420P:	return 4;
			case YUV420:			return 5;
			default:			throw new InvalidParameterException("Invalid parameter (imageType) passed to readMark");
		}
	}

	// specific implementations defined by read-call flows

	public abstract void readFrame(DetectionResults results, Frame f, int type, boolean dropped);

	public class PendingFrame
	{
		public PendingFrame(DetectionResults r, Frame f, int t)
		{
			image = r;
			frame = f;
			type = t;
		}
		public final DetectionResults image;
		public final Frame frame;
		public final int type;
	}

	// asynchronous flow (separate reads)

	public Thread readThread = null;
	public ReadThread asyncReader = null;
	public Semaphore frameSignal;
	public boolean running = false;

	public class ReadThread implements Runnable
	{
		public boolean stopped;
		public PendingFrame pending;
		public Semaphore doneSignal;

		@Override
		public void run()
		{
			while (!stopped)
			{
                try
                {
                    // stop() interrupts this wait; the loop then sees stopped and exits.
                    // doneSignal is released after every pass, interrupted or not.
                    frameSignal.acquire();
                    Trace.beginSection(name + " async read");
                    readFrame(pending.image, pending.frame, pending.type, false);
                    Trace.endSection();
                    // Clearing pending lets submitFrame hand over the next frame; until then new
                    // frames are dropped.
                    pending = null;
                }
                catch (InterruptedException e)
                {
                    // interrupted by stop()
                }
				finally
				{
					doneSignal.release();
				}
            }
		}
	}

	// lifecycle entry points

	public void start2(long ts) throws ReaderException
	{
		timestamp = ts;
		// Registration must happen before frames arrive, because shouldDecode relies on session.
		session = Scheduler.getInstance().register(name, format, continuous, manager);
		if (async)
		{
			// Starts at zero so the thread blocks until the first frame is handed over.
			frameSignal = new Semaphore(0);
			asyncReader = new ReadThread();
			readThread = new Thread(asyncReader);
			readThread.start();
		}
	}

	public void submitFrame(DetectionResults previousScan, Frame frame, int type)
	{
		// Three cases: read synchronously, drop because the async thread is busy, or hand the
		// frame off.
		if (!async || asyncReader == null || asyncReader.pending != null)
		{
			if (async && asyncReader != null && asyncReader.pending != null)
			{
				String.format("Dropping frame : %d, type = %s", type, frame.format.toString());
				if (session != null)
				{
					session.recordDrop(timestamp, true);
					// Counting the drop keeps pendingCount in step, since shouldDecode measures
					// skips from it.
					++session.pendingCount;
				}
				asyncReader.doneSignal.release();
			}
			else
			{
				Trace.beginSection(name + " sync read");
				readFrame(previousScan, frame, type, frame.mirrored);
				Trace.endSection();
			}
		}
		else
		{
			// pending is set before release so the woken thread sees the frame.
			asyncReader.pending = new PendingFrame(previousScan, frame, type);
			frameSignal.release();
		}
	}

	public int rotation = 0;
	public long timestamp;
	public long startTime;

	// skips frames according to the scheduler's skip level and while the camera is focusing
	public boolean shouldDecode()
	{
		boolean decode = true;
		boolean notFocusing = true;
		// With skipLevel 2, two frames are skipped and the third decodes and becomes lastTick;
		// skipLevel 0 never skips.
		if (session != null && session.prioritized && session.priority != Scheduler.Priority.NonScheduled)
		{
			// frames since the last decode invocation
			int ticks = session.pendingCount - session.lastTick;
			if (ticks <= session.skipLevel && session.skipLevel != 0)
				decode = false;
			else
				session.lastTick = session.pendingCount;

			++session.pendingCount;
		}

		if (decode && featureNine)
		{
			CameraBase cam = CameraBase.current;
			if (cam != null)
			{
				// With OptionEntry9 on, frames are also dropped while the camera is focusing.
				notFocusing = !(cam.focusState == CameraBase.FocusState.Focusing);
				decode = notFocusing;
			}
		}

		if (!decode)
			session.recordDrop(timestamp, notFocusing);

		return decode;
	}

	/**
	 * Unregisters, then stops the thread, waiting at most one second; the references are cleared
	 * even if it has not ended.
	 */
	public void stop()
	{
		if (session != null)
			Scheduler.getInstance().unregister(session);

		if (asyncReader != null)
		{
			asyncReader.stopped = true;
			readThread.interrupt();
			try
			{
				readThread.join(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			asyncReader = null;
			readThread = null;
		}
	}

	public void updateFlags()
	{
		// Masks are added, which matches a bitwise OR only while no two blocks share a bit; flags
		// keeps only covered bits.
		int mask = 0;
		for (Reader2.ImageSymbology b: blocks)
			mask += b.mask;
		flags &=  mask;
	}
}
