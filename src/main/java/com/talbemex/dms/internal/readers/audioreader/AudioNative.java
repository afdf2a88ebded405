/*
 * Feeds raw audio bytes to a native watermark detector through a pool of direct buffers and a
 * background reader thread. writeAudio copies the caller's bytes into 4096-byte pooled buffers and
 * queues each full one. The reader thread takes each buffer, applies any pending reset and the
 * idle flag, passes the buffer to the native handle and returns it to the pool, timing each step
 * with a StreamMonitor. start must come before writes, which are dropped while the handle is 0,
 * and stop interrupts and joins the thread before releasing native state. parseResultString turns
 * a JSON array of detections into DecodedBarcode results dispatched to the callback.
 */
package com.talbemex.dms.internal.readers.audioreader;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.detector2.DetectionDispatcher;
import app.detector2.DetectionResults;
import scan.perfmon.Scheduler;
import scan.perfmon.StreamMonitor;
import scan.perfmon.Task;
import app.scan.payload.ScanConfig;
import app.core.scan.model.buffer.BufferAllocator;
import app.core.scan.model.buffer.BufferQueue;
import app.core.scan.model.buffer.PooledBuffer;
import reader.core.Reader2;
import reader.core.ReaderCallback;
import reader.core.ReaderParams;
import app.scan.gs1.DecodedBarcode;

public class AudioNative extends DetectionDispatcher {

    /**
     * A handle of 0 is treated everywhere as "not started", both when nativeInitialize returns it
     * and after stop.
     */
    private native long nativeInitialize();
    private native void nativeDeinitialize(long handle);
    private native void nativeReceiveData(long handle, ByteBuffer data, int size);
    private native void nativeReset(long handle);
    private native void nativeSetIdle(long handle, int flag);

    public ReaderCallback callback;
    public long nativeHandle;
    /**
     * This lock guards nativeHandle, currentBuffer, sampleCount, readerThread and perfmon across
     * writeAudio, start and stop.
     */
    public final Object stateLock = new Object();
    public BufferQueue dataBuffer;
    public final ScanConfig lastDetection = new ScanConfig();
    /**
     * The writer sets this when the pool runs dry. The reader clears it and resets the native side
     * before the next native call.
     */
    public final AtomicBoolean resetPending = new AtomicBoolean(false);
    public final AtomicBoolean idle = new AtomicBoolean(false);
    public ReaderThread readerThread;
    /**
     * This is a partly filled buffer kept between writeAudio calls until it is full, or until stop
     * queues it.
     */
    public PooledBuffer currentBuffer;
    public final Object cb_lock = new Object();
    /**
     * This counts 2-byte samples, adding cs/2 per chunk. For example, 4096 bytes add 2048, and an
     * odd byte is not counted.
     */
    public long sampleCount;
    public StreamMonitor perfmon;

    /**
     * The loop ends on interrupt or on any exception from feedBuffer, including one thrown while
     * waiting in take.
     */
    public class ReaderTask implements Runnable {

        @Override
        public void run() {

            BufferQueue.Consumer c = AudioNative.this.dataBuffer.getConsumer();
            for (;;) {
                if (Thread.interrupted())
                    return;
                try {
                    AudioNative.feedBuffer(AudioNative.this, c);
                } catch (Exception ex) {
                    return;
                }
            }
        }
    }

    public class ReaderThread extends Thread {
        public ReaderThread() {
            super(new ReaderTask());
        }
    }

    public class BufferFactory implements BufferAllocator {
        @Override public PooledBuffer create() {
            // Each buffer holds 1024 items × 2 bytes × 2, which is 4096 bytes.
            return new DirectAudioBuffer(1024, 2);
        }
    }

    public class DirectAudioBuffer extends PooledBuffer {
        public final ByteBuffer buffer;

        public DirectAudioBuffer(int itemsPerBuffer, int bytesPerItem) {
            super();
            buffer = ByteBuffer.allocateDirect(itemsPerBuffer * bytesPerItem * 2);
        }

        @Override public Object get() {
            return buffer;
        }
    }

    /**
     * Throws UnsatisfiedLinkError if "AudioWatermark" cannot be loaded, so a failed construction
     * leaves no object.
     */
    public AudioNative(ReaderCallback callback) throws UnsatisfiedLinkError, SecurityException {
        super();
        this.callback = callback;
        System.loadLibrary("AudioWatermark");
    }

    /**
     * Entries whose "detect" is 0 are skipped. Each other entry is dispatched on its own, with
     * changed set to false when it equals the previous detection. A JSON error stops at that
     * entry, after earlier ones have already been dispatched.
     */
    private void parseResultString(String results) {
        try {
            JSONArray resultsJson = new JSONArray(results);
            for (int i = 0; i < resultsJson.length(); i++) {
                JSONObject currentEntry = (JSONObject) resultsJson.get(i);
                if (currentEntry.getInt("detect") == 0)
                    continue;
                String cpmString = currentEntry.getString("cpm_path");
                DecodedBarcode result = new DecodedBarcode(cpmString);
                DetectionResults detectionResult = new DetectionResults();
                ReaderParams params = new ReaderParams();
                boolean changed = !result.equals(lastDetection.result);
                lastDetection.result = result;
                detectionResult.addResult(result, params, changed);
                dispatch(callback, detectionResult, Reader2.MediaType2.Audio);
            }
        } catch (JSONException e) {
            // Error in parsing JSON - ignore.
        }
    }

    public static void feedBuffer(AudioNative rdr, BufferQueue.Consumer c) throws Exception {
        // The cast-null form reads a static member, which Java resolves without dereferencing
        // null.
        Task waitTask = new Task(0, ((Task.TaskKind)null).Waiting);
        PooledBuffer pooled = c.take();
        ByteBuffer buffer = (ByteBuffer)pooled.get();
        buffer.rewind();

        // compareAndSet clears the flag, so several requests made before this point cause a single
        // reset.
        if (rdr.resetPending.compareAndSet(true, false)) {
            // Requested resets are performed here, on the feed thread.
            rdr.nativeReset(rdr.nativeHandle);
        }

        rdr.perfmon.recordEvent(waitTask);
        // This treats 32000 bytes as one second to get milliseconds. For example, 4096 bytes give
        // 128.
        long duration = (long) (buffer.remaining() / 32000.0f * 1000.f);
        Task readTask = new Task(duration, ((Task.TaskKind)null).Reading);
        // The idle flag is sent again before every block, so changes take effect on the next
        // buffer.
        rdr.nativeSetIdle(rdr.nativeHandle, rdr.idle.get() ? 1 : 0);
        rdr.nativeReceiveData(rdr.nativeHandle, buffer, buffer.remaining());
        rdr.perfmon.recordEvent(readTask);
        c.release(pooled);
    }

    /**
     * Copies lengh bytes starting at buffer[0]. A chunk that fills its pooled buffer is queued,
     * and the rest waits in currentBuffer.
     */
    public void writeAudio(byte[] buffer, int lengh) {
        Task task2 = new Task(0, ((Task.TaskKind)null).Buffering);
        synchronized (stateLock) {
            if (nativeHandle != 0) {
                int s = lengh;
                int c=0;
               
                BufferQueue.Producer p = dataBuffer.getProducer();
                
                while(s>0) {
                    if(currentBuffer == null) {
                        currentBuffer = p.tryTake();
                        if(currentBuffer != null) {
                            ByteBuffer d = (ByteBuffer)currentBuffer.get();
                            // clear resets the position to 0 so that a reused buffer is
                            // overwritten from its start.
                            d.clear();
                        }
                    }
                    
                    // No free buffer: drop the queued data and request a reset
                    while(currentBuffer == null) {
                        // This loop keeps spilling and retrying until a buffer becomes free, so
                        // writing never waits on the reader thread.
                        resetPending.set(true);
                        dataBuffer.spill();
                        currentBuffer = p.tryTake();
                    }
                    
                    ByteBuffer data = (ByteBuffer)currentBuffer.get();
                    // This is the room left in the current buffer. For example, at position 3000
                    // with s = 2000, cs becomes 1096, the buffer fills and is queued, and the next
                    // pass writes the remaining 904.
                    int cs = data.capacity() - data.position();
                    if(cs > s) {
                        cs = s;
                    }
                    
                    data.put(buffer, c, cs);
                    
                    if(data.position() == data.capacity()) {
                        p.put(currentBuffer);
                        currentBuffer = null;
                    }
                    
                    c += cs;
                    s -= cs;
                    
                    sampleCount += (cs/2);
                }
            }
        }
        // perfmon is null until the first successful start.
        if (perfmon != null)
            perfmon.recordEvent(task2);
    }

    public void start() {
        synchronized (stateLock) {
            if (nativeHandle == 0) {
                sampleCount = 0;
                nativeHandle = nativeInitialize();
                if (nativeHandle != 0) {
                    perfmon = Scheduler.getInstance().register("AudioNative",
                            Scheduler.StreamType.Audio,
                            false,
                            ((Scheduler.Priority)null).Realtime);
                    // The 156-buffer queue is created once and reused across later starts.
                    if (dataBuffer == null)
                        dataBuffer = new BufferQueue(156, new BufferFactory());
                    readerThread = new ReaderThread();
                    readerThread.setPriority(Thread.MAX_PRIORITY);
                    readerThread.start();
                }
            }
        }
    }

    public void stop() {
        synchronized (stateLock) {
            if (nativeHandle != 0) {
                
                Thread c = readerThread;
                // The thread is interrupted and then joined, and the join is retried if the
                // calling thread is itself interrupted while waiting.
                c.interrupt();
                boolean interrupted = false;
                do {
                    try {
                        c.join();
                        interrupted = false;
                    } catch(InterruptedException ex) {
                        interrupted = true;
                        continue;
                    }
                } while(interrupted);
                
                // The partial buffer is queued so that the spill below drops it together with all
                // pending data.
                if(currentBuffer != null) {
                    BufferQueue.Producer p = dataBuffer.getProducer();
                    p.put(currentBuffer);
                }
                
                currentBuffer = null;
                
                dataBuffer.spill();
                
                // Native state is released only after the reader thread has ended, so feedBuffer
                // never uses this handle afterward.
                nativeDeinitialize(nativeHandle);
                nativeHandle = 0;
                Scheduler.getInstance().unregister(perfmon);
            }
        }
    }

}
