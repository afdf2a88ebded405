/*
 * Runs one image-reading session: the constructor applies config options to shared manager,
 * metrics and scheduler state, then builds one reader per matching reader family. processFrame
 * hands each frame to every reader and waits on a semaphore until they finish. It then optionally
 * stores the frame and dispatches the collected results. A shared frame cache and a pool of
 * reusable frame buffers carry memory across frames. All of it runs under the inherited lock.
 */
package talbemex.reader.session;

import android.graphics.Point;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.readers.barcodereader.ReaderBarcode;
import com.talbemex.dms.internal.readers.imagereader.ReaderTalbemex;
import com.talbemex.dms.readers.ReaderException;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

import camera.preview.CameraController;
import camera.preview.Frame;
import camera.preview.FrameFormat;
import camera.preview.ImagePlane;
import reader.core.DecodeResult2;
import reader.core.ReaderCallback;
import reader.core.ReaderConfig;
import reader.core.ReaderManager;
import reader.core.SymbologyReader;
import reader.core.Reader2.ImageSymbology;
import reader.core.Reader2.MediaType2;
import reader.core.Reader2.ReaderKind;
import reader.core.Reader2.ScanMode;
import app.detector2.DetectionResults;
import app.detector2.FrameBuffers;
import scan.perfmon.Scheduler;
import app.scan.reader.BaseReader;
import app.scan.reader.FramePool;
import app.rules.CameraParameterHelper;
import app.metrics.DetectorOptions;
import app.metrics.MetricsReporter;

// Handles expanding input parameters into specific reader types
public class ReaderSession extends SymbologyReader {

    /**
     * Built only by createReaders and emptied by releaseReaders; its size is also the number of
     * permits processFrame waits for.
     */
    public final List<BaseReader> readers = new ArrayList<>();

    public ScanMode configuration;
    /**
     * Key of the result slot for the most recent frame; reset to 0 on construction.
     */
    public int frameCounter;
    public CameraController pendingRequest = null;
    /**
     * Created with zero permits by each createReaders call and handed to every reader's worker as
     * its done signal.
     */
    public Semaphore frameSemaphore;
    public FramePool bufferPool = new FramePool();
    /**
     * The process-wide FrameBuffers instance, shared with any other session.
     */
    public FrameBuffers frameCache;
    /**
     * storeFrames is true when EnableImageFrameStorage matches "0", and then frames are not
     * stored; continuous is pushed to every reader and its session.
     */
    public boolean storeFrames, continuous;

    /**
     * Readers see the frame under the incremented counter. The pooled copy, if any, is returned
     * only after all readers are done, so its buffer is never refilled while in use.
     */
    public void processFrame(Frame frame) throws ReaderException {
        lock.lock();

        try {
            DetectionResults results = new DetectionResults();

            // return the result slot held for the current frame to the pool
            FrameBuffers cache = frameCache;
            // Example: with frameCounter at 4, slot 4 is freed here. The counter then becomes 5,
            // readers and storeFrame get 5, and the next call frees slot 5.
            int currentHead = frameCounter;
            DecodeResult2 f = cache.cache.remove(Integer.valueOf(currentHead));
            if (f != null) {
                synchronized (cache.pool) {
                    cache.pool.add(f);
                }
            }

            ImagePlane cameraPlanes[] = null;

            // frames in byte arrays or non-direct buffers are copied into a pooled frame
            boolean needsBuffer = frame.planes instanceof byte[];
            if (!needsBuffer && (frame.planes instanceof ImagePlane[])) {
                cameraPlanes = (ImagePlane[])frame.planes;
                for (ImagePlane plane : cameraPlanes) {
                    if (plane.data != null && !plane.data.isDirect()) {
                        needsBuffer = true;
                        break;
                    }
                }
            }
            // Reservation is the byte array length, or the capacity of plane 0 only, or 0 when
            // neither applies.
            FramePool.PooledFrame nf = null;
            if (needsBuffer) {
                int reservation = 0;
                if (frame.planes instanceof byte[]) {
                    reservation = ((byte[])frame.planes).length;
                }
                else if (frame.planes instanceof ImagePlane[]) {
                    cameraPlanes = (ImagePlane[])frame.planes;
                    ImagePlane plane = cameraPlanes[0];
                    if (plane.data != null) {
                        reservation = plane.data.capacity();
                    }
                }
                // take the first pooled frame that is large enough; smaller ones are dropped
                while (true) {
                    // Example: needing 1000 with pooled capacities 800 then 1200, the 800 frame is
                    // polled and lost and the 1200 one is used. With only the 800 frame, it is
                    // lost and a new 1000 frame is allocated.
                    FramePool.PooledFrame candidate = bufferPool.pool.poll();
                    if (candidate == null) {
                        break;
                    }
                    if (candidate.buffer.capacity() >= reservation) {
                        nf = candidate;
                        break;
                    }
                }
                if (nf == null) {
                    nf = bufferPool.new PooledFrame(reservation);
                }
                // Rewinds the pooled planes so the fill starts writing at position 0 rather than
                // after the previous frame's data.
                for (ImagePlane np : nf.planes) {
                    if (np != null && np.data != null) {
                        ((Buffer) np.data).rewind();
                    }
                }
                // The frame is replaced by the pooled copy, so everything below works on the copy;
                // a null result becomes the allocation error.
                frame = nf.fill(frame);
            }
            if (frame == null) {
                throw new ReaderException(R.string.error_dms_reader_image_alloc_failed);
            }
            ++frameCounter;

            for (BaseReader reader : readers) {
                reader.submitFrame(results, frame, frameCounter);
            }

            // With no readers, zero permits are requested and the wait returns at once.
            try {
                // The semaphore starts at 0, so this blocks until every reader has released a
                // permit. An interrupt does not end the wait; the interrupt status is restored.
                frameSemaphore.acquire(readers.size());
            } catch (InterruptedException ie) {
                frameSemaphore.acquireUninterruptibly(readers.size());
                Thread.currentThread().interrupt();
            }

            // Frames are stored only when readers produced results, storage was not turned off by
            // storeFrames, and the format is not SENSOR_RAW.
            if ((results.results != null && !storeFrames && frame.format != FrameFormat.SENSOR_RAW)) {
                results.storeFrame(frameCounter, frame);
            }

            if (nf != null) {
                bufferPool.pool.add(nf);
            }

            new Point(frame.width, frame.height);
            // Dispatch happens last, after all readers have finished and the buffer is back in the
            // pool.
            this.cache.dispatch(listener, results, MediaType2.Image);
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Options are applied before the lock is taken, and createReaders runs last, after reset has
     * cleared any earlier readers, frame cache and buffer pool.
     */
    public ReaderSession(int symbologyMask, ScanMode configuration, boolean continuous, ReaderConfig config, ReaderCallback callback, CameraController viewFinder, EmptyFrameListener listener) throws ReaderException {
        super(symbologyMask, callback, config);
        this.configuration = configuration;
        this.continuous = continuous;

        for (BaseReader reader : readers) {
            reader.continuous = continuous;
            if (reader.session != null) {
                reader.session.prioritized = continuous;
            }
        }

        ReaderManager manager = ReaderManager.getInstance();
        ReaderConfig opt = null;

        // With no config the block is left at once, and the manager, metrics and scheduler state
        // keep whatever values they already had.
        manager:{
            if ((opt = this.config) == null) {
                break manager;
            }

            DetectorOptions options = manager.state;
            CameraParameterHelper.Resolution defaultRes = CameraParameterHelper.Resolution.NormalResolution;
            Set<String> params = opt.keys();
            // Defaults are set first so that keys that are missing or empty leave them off,
            // unlabelled and at normal resolution.
            options.enabled = false;
            options.label = null;
            options.verbose = false;
            options.resolution = defaultRes;

            for (String param : params) {
                String value = opt.get(param);
                if (value == null || value.isEmpty()) {
                    continue;
                }

                switch (param) {
                    case "OptionEntry2":
                        options.enabled = value.equals("1");
                        break;
                    case "OptionEntry6":
                        options.verbose = value.equals("1");
                        break;
                    case "CameraKbJson":
                        options.label = value;
                        break;
                    case "TraditionalBarcodeReadDistance":
                        // Example: Distance_Far or Distance_FullRange selects HighResolution;
                        // Distance_Near or any unknown value keeps NormalResolution.
                        switch (value) {
                            case "Distance_FullRange":
                            case "Distance_Far":
                                options.resolution = CameraParameterHelper.Resolution.HighResolution;
                                break;
                            case "Distance_Near":
                            default:
                                options.resolution = defaultRes;
                                break;
                        }
                        break;
                }
            }

            MetricsReporter reporter = MetricsReporter.getInstance();
            // options is manager.state, so OptionEntry2 set to "1" turns the metrics reporter off,
            // and any other value turns it on.
            reporter.enabled = !manager.state.enabled;

            Scheduler scheduler = Scheduler.getInstance();
            scheduler.metricsEnabled = manager.state.verbose;

            // apply the configured resolution
            manager.cache.resolution = manager.state.resolution;
        }

        lock.lock();

        try {
            reset(false);

            // Creates the shared FrameBuffers on first use; later sessions reuse it.
            if (FrameBuffers.instance == null) {
                FrameBuffers.instance = new FrameBuffers();
            }
            frameCache = FrameBuffers.instance;
            frameCounter = 0;

            ReaderConfig.matches(this.config, "OptionEntry5", "1");

            storeFrames = ReaderConfig.matches(this.config, "EnableImageFrameStorage", "0");

            createReaders();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Stops and drops any current readers first, so repeated calls never accumulate readers. The
     * mask must include the image reader kind and must exclude the audio kind.
     */
    public void createReaders() throws ReaderException {
        releaseReaders();

        if (!supportsKind(symbologyMask, ReaderKind.ImageReader)) {
            throw new ReaderException(R.string.error_dms_reader_no_valid_symbology);
        }

        if (supportsKind(symbologyMask, ReaderKind.AudioReader)) {
            throw new ReaderException(R.string.error_dms_reader_invalid_symbology);
        }

        // Image_Talbemex is required unless OptionEntry4 is "1".
        if (!ImageSymbology.Image_Talbemex.isSet(symbologyMask) && !ReaderConfig.matches(config,
                "OptionEntry4", "1")) {
            throw new ReaderException(R.string.error_dms_reader_image_talbemex_required);
        }

        boolean usesTalbemex = false;
        for (ImageSymbology symbology : ReaderTalbemex.readerTypes) {
            if ((symbology.mask & symbologyMask) != 0) {
                usesTalbemex = true;
                break;
            }
        }
        // The Talbemex reader is added before the barcode reader, so it comes first in readers.
        if (usesTalbemex) {
            try {
                ReaderTalbemex reader = new ReaderTalbemex(symbologyMask, config, true);
                readers.add(reader);
            }
            catch (UnsatisfiedLinkError | SecurityException e) {
                throw new ReaderException(R.string.error_dms_reader_missing_module_watermark);
            }
            catch (ReaderException e) {
                // A ReaderException without a message is rethrown with the invalid-parameter
                // string from resources.
                String message = e.getMessage();
                if (message == null) {
                    message = SdkInitProvider.instance.context.getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }
                throw new ReaderException(message);
            }
        }

        boolean usesBarcode = false;
        for (ImageSymbology symbology : ReaderBarcode.SUPPORTED_TYPES) {
            if ((symbology.mask & symbologyMask) != 0) {
                usesBarcode = true;
                break;
            }
        }
        if (usesBarcode) {
            try {
                ReaderBarcode reader = new ReaderBarcode(symbologyMask, config, true);
                readers.add(reader);
            }
            catch (UnsatisfiedLinkError | SecurityException e) {
                // Stops the Talbemex reader that may already be in readers, so a failed build
                // leaves no readers running.
                releaseReaders();
                throw new ReaderException(R.string.error_dms_reader_missing_module_barcode);
            }
            catch (ReaderException e) {
                releaseReaders();
                String message = e.getMessage();
                if (message == null) {
                    message = SdkInitProvider.instance.context.getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }
                throw new ReaderException(message);
            }
        }

        // A fresh semaphore with zero permits is made only after both readers were built. Readers
        // without an async worker get no done signal.
        frameSemaphore = new Semaphore(0);
        for (BaseReader reader : readers) {
            BaseReader.ReadThread worker = reader.asyncReader;
            if (worker != null) {
                worker.doneSignal = frameSemaphore;
            }
            reader.continuous = continuous;
            if (reader.session != null) {
                reader.session.prioritized = continuous;
            }
        }
    }

    /**
     * Stops each reader before clearing the list; readers is empty afterwards.
     */
    public void releaseReaders() {
        for (BaseReader reader : readers) {
            reader.stop();
        }
        readers.clear();
    }

    /**
     * With releaseCamera set, the pending request's picture callback is cleared before the request
     * is dropped. Readers, cached result slots and pooled buffers are always discarded.
     */
    public final void reset(boolean releaseCamera) {
        lock.lock();
        try {
            if (releaseCamera) {
                if (pendingRequest != null)
                    pendingRequest.pictureCallback = null;
                pendingRequest = null;
            }

            releaseReaders();
            if (frameCache != null) {
                frameCache.clear();
            }
            bufferPool.pool.clear();
        }
        finally {
            lock.unlock();
        }
    }
}
