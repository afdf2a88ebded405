/*
 * Keeps reusable frame copies in a thread-safe queue. A PooledFrame copies an incoming Frame's
 * plane data into its own buffers and returns a new Frame over them. Callers take entries from
 * pool and return them.
 */
package app.scan.reader;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import camera.preview.Frame;
import camera.preview.ImagePlane;

public class FramePool
{
	public class PooledFrame
	{
		public final ByteBuffer buffer;
		public final ImagePlane planes[];

		public PooledFrame(int size)
		{
			this.buffer = ByteBuffer.allocateDirect(size);
			this.planes = new ImagePlane[3];
			planes[0] = new ImagePlane(buffer, 0, 0);
			planes[1] = null;
			planes[2] = null;
		}

		/**
		 * Accepts planes given either as an ImagePlane array of at most three entries or as a byte
		 * array; any other type returns null.
		 */
		public Frame fill(Frame f)
		{
			if (f.planes instanceof ImagePlane[])
			{
				ImagePlane[] srcPlanes = (ImagePlane[])f.planes;
				for (int i = 0; i < srcPlanes.length; ++i)
				{
					if (planes[i] == null)
						planes[i] = new ImagePlane(srcPlanes[i]);
					else
					{
						// Copies in place only when the existing buffer is large enough; rewinding
						// both before and after leaves each buffer at position zero.
						if (planes[i].data != null && srcPlanes[i].data != null && planes[i].data.capacity() >= srcPlanes[i].data.capacity())
						{
							ByteBuffer dest = planes[i].data; ByteBuffer src = srcPlanes[i].data;
							dest.rewind(); src.rewind();
							dest.put(src);
							dest.rewind(); src.rewind();
						}
						else
							planes[i].copyBuffer(srcPlanes[i].data);

						planes[i].pixelStride = srcPlanes[i].pixelStride;
						planes[i].rowStride = srcPlanes[i].rowStride;
					}
				}

				return new Frame(planes, f);
			}
			else if (f.planes instanceof byte[])
			{
				byte[] arr = (byte[])f.planes;
				// Writes at the buffer's current position, which is not reset here.
				buffer.put(arr);
				return new Frame(planes, f);
			}

			return null;
		}
	}

	final public ConcurrentLinkedQueue<PooledFrame> pool = new ConcurrentLinkedQueue<>();
}
