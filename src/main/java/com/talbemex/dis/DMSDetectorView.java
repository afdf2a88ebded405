package com.talbemex.dis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbemex.capture.audio.AudioService;
import com.talbemex.dis.internal.views.WaveView;
import com.talbemex.dms.R;
import com.talbemex.dms.internal.License;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.readers.ReaderException;

import q.e.a.audio.AudioServiceConnector;
import camera.preview.Camera2Controller;
import camera.preview.CameraBase;
import camera.preview.CameraController;
import camera.preview.CameraTextureView;
import camera.preview.Frame;
import camera.preview.FrameListener;
import camera.preview.Marker2;
import camera.preview.OpenCallback;
import app.core.detector.DetectorViewAdapter;
import sdk.core.detector.cache.CachedDetection;
import app.detector.callback.DetectionSource;
import app.detector.callback.EventListener2;
import app.detector.callback.ResultListener;
import app.detector.listener.ProgressListener;
import app.detector.ui.CameraSettingsWatcher;
import app.detector.ui.MessageDialogHelper;
import app.detector.view.RegionMaskView;
import app.detector.view.SpinnerView;
import app.detector.view.VisualizerView;
import sdk.core.engine.Session;
import resolver.client.RequestDispatcher;
import resolver.client.ResolverClient;
import resolver.client.SdkInfo;
import app.scan.gs1.DecodedBarcode;
import reader.core.Reader2;
import reader.core.ReaderCallback;
import reader.core.ReaderConfig;
import reader.core.ResultSource;
import reader.core.audio.AudioReader;
import talbemex.reader.session.ReaderSession;
import sdk.core.engine.resolver.ResultCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * Convenience view that builds a complete detection UI: a camera preview with an optional aiming
 * view, busy spinner, detect region overlay, audio visualizer and rotating help prompts.
 */
@SuppressWarnings( {"unused", "WeakerAccess"} )
public class DMSDetectorView extends LinearLayout implements View.OnTouchListener
{
    // RelativeLayout rules for each visualizer location; entries 4 and 5 are used when the visualizer sits below the help text
    @SuppressLint("RtlHardcoded")
    public static final int[][] alignRules = {{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT}, {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT}, {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT}, {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}, {RelativeLayout.ALIGN_PARENT_LEFT}, {RelativeLayout.ALIGN_PARENT_RIGHT}};
    
    // layout alternatives for visualizer. index 0 is reserved for None or unset
    
    public static final int[] visualizerLayouts = {0, R.layout.visualizer_mic};
    // The default list has a fixed size and is shared by every instance until setHelpPromptText
    // replaces it.
    public static final List<Integer> defaultHelpPrompts = Arrays.asList(R.string.prompt_distance, R.string.prompt_light, R.string.prompt_focus);
    public final DetectorHandler handler = new DetectorHandler(this);
    public TextView helpTextView = null;
    public CachedDetection primaryResolution;
    public CachedDetection secondaryResolution;
    public Session session;
    public CameraController camera = null;
    public AudioReader audioReader = null;
    public String licenseKey;
    public ReaderSession barcodeReader = null;
    public ResultCode resolver = null;
    public boolean imageOnly;
    public CameraTextureView previewView = null;
    public FrameLayout container = null;
    public CameraSettingsWatcher rotationWatcher;
    public VisualizerType visualizerType;
    public DetectionSource scanCallback = null;
    public WeakReference<EventListener2> notifyListener = null;
    public View spinner = null;
    public boolean resolving = false;
    public View aimingView = null;
    public boolean showAimingView = true;
    public VisualizerView visualizerView = null;
    // Normalized coordinates in 0..1 on both axes, starting as the whole frame.
    public RectF normalizedRegion = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    public RegionMaskView detectRegionView = null;
    public boolean tapToFocus;
    public boolean showDetectRegion;
    public final MessageDialogHelper errorReporter;
    public boolean detectionEnabled = true;
    public boolean initialized = false;
    public List<Integer> helpPromptList = DMSDetectorView.defaultHelpPrompts;
    public int helpPromptIndex = 0;
    private int promptGeneration = 0;
    
    /**
     * vertical offset of the spinner and aiming view, expressed as percentage of the overall view height
     */
    
    public int centerOffset;
    public boolean showHelpPrompts;
    public ReaderCallback readerListener = new DetectorListener()
    {
        @Override public void onScan(ResultSource results) { resolveDetections(results, false); }
        @Override public void onAudioRecognized(ResultSource results) { resolveDetections(results, true); }
        @Override public void onError(Reader2.ErrorCode error) { }
    };
    public FrameListener frameListener = new FrameListener()
    {
        @Override
        public void onFrame(Frame frame)
        {
            try
            {
                // Frames are dropped while no image reader exists or detection is disabled. The
                // preview keeps running either way.
                if (barcodeReader != null && detectionEnabled)
                    barcodeReader.processFrame(frame);
            } catch (ReaderException e)
            {
                e.printStackTrace();
            }
        }
    };
    public Marker2 cameraListener = new CameraErrorMarker(this);
    public OpenCallback readyListener = new OpenCallback()
    {
        @Override
        public void onOpened()
        {
            // The listener is held weakly, so once it has been collected the open event is
            // silently lost.
            if (DMSDetectorView.this.notifyListener != null)
            {
                EventListener2 listener = DMSDetectorView.this.notifyListener.get();
                if (listener != null)
                    listener.onEvent();
            }
        }
    };
    
    /**
     * Submits a detected barcode to the resolver unless it repeats the last cached detection from the same source
     *
     * @param barcode detected code to be resolved
     * @param isAudio identifies this barcode as having come from the concurrent audio reader instead of the camera
     */
    
    public final void requestResolution(DecodedBarcode barcode, boolean isAudio)
    {
        // With no resolver, nothing is cached either, so the same code is requested again once a
        // resolver exists.
        if (getResolver() == null)
            return;
        // Camera and audio detections are cached separately, so a code from one source never
        // suppresses the same value arriving from the other source.
        CachedDetection previous;
        if (isAudio)
            previous = primaryResolution;
        else
            previous = secondaryResolution;
        boolean updateSpinner = false;
        if (previous != null)
        {
            // Audio watermarks are requested again only when the value changes, no matter how much
            // time has passed. Other codes with the same value are skipped while they are still
            // inside the cache window, and each repeat sighting moves lastSeen to now, so a code
            // held steadily in view keeps extending its own window. For example, with cacheMillis
            // 2000 and lastSeen 1500 ms ago the request is skipped and the window restarts. A
            // cacheMillis of 0 turns the cache off, so every sighting is resolved.
            boolean uniqueDetection = !previous.barcode.symbol.value.equals(barcode.symbol.value);
            // audio watermarks are resolved again only when the value changes, other codes also once the cache time has passed
            if (previous.barcode.type == Reader2.AudioSymbology.Audio_Talbemex)
                updateSpinner = uniqueDetection;
            else if (!uniqueDetection && previous.cacheMillis != 0 && System.currentTimeMillis() - previous.lastSeen < previous.cacheMillis)
                previous.lastSeen = System.currentTimeMillis();
            else
                updateSpinner = true;
        } else
            updateSpinner = true;
        if (updateSpinner)
        {
            if (isAudio)
                primaryResolution = new CachedDetection(barcode);
            else
                secondaryResolution = new CachedDetection(barcode);
            // resolving is switched on only when there is a spinner to show it. refreshViews posts
            // to the main looper, so this method can be called from a reader thread.
            if (spinner != null)
            {
                resolving = true;
                refreshViews();
            }
            ResultCode currentResolver = getResolver();
            RequestDispatcher dispatcher = currentResolver.dispatcher;
            RequestDispatcher.ResolveTask task = new RequestDispatcher.ResolveTask(dispatcher.client, dispatcher.info, barcode, currentResolver.callback);
            // The future is tracked by the dispatcher, and its executor is shut down in
            // stopProcessing and when the resolver is replaced.
            Future future = dispatcher.executor.submit(task);
            dispatcher.pending.add(future);
        }
    }
    
    public final void resolveDetections(ResultSource results, boolean isAudio)
    {
        List<DecodedBarcode> barcodes = scanCallback != null ? scanCallback.detect(results) : null;
        if (barcodes != null)
            for (DecodedBarcode barcode : barcodes)
                requestResolution(barcode, isAudio);
    }
    
    /**
     * Shows or hides the busy spinner and aiming view on the UI thread
     */
    
    public final void refreshViews()
    {
        handler.obtainMessage(DetectorHandler.MSG_REFRESH_VIEWS).sendToTarget();
    }
    
    /**
     * Initializes the image and audio readers and the resolver.
     *
     * @param readerOptions bit mask of the symbologies to detect; the bit 0x1000000 selects the audio reader
     * @param readerConfig  configuration passed into the readers
     * @param decodeLoop    callback for the application which receives the detections
     * @param errorLoop     callback for the application which receives the errors of the view
     * @return false if the view is already initialized, the license is invalid or the view was released
     */
    
    public boolean initialize(int readerOptions, ReaderConfig readerConfig, DetectionSource decodeLoop, ResultListener errorLoop)
    {
        // The listener is replaced before any check, so the errors raised during this call already
        // go to the new listener, even when initialization is then refused.
        errorReporter.resultListener = errorLoop;
        if (initialized)
        {
            if (errorReporter.hasListener())
                errorReporter.showMessage(ErrorType2.Already_Initialized, R.string.error_dis_title_already_initialized, R.string.error_dis_text_already_initialized);
            return false;
        }
        // create a new session from the stored license key
        Session.Builder builder = Session.builder();
        // Without a stored key the builder keeps its default key.
        if (licenseKey != null)
            builder.licenseKey = licenseKey;
        session = builder.build();
        if (session.status != License.LicenseStatus.Valid)
        {
            if (errorReporter.hasListener())
                errorReporter.showMessage(ErrorType2.Invalid_License_Key, R.string.error_dis_title_invalid_license, R.string.error_dms_invalid_key);
            return false;
        }
        boolean hasCamera = false;
        try
        {
            PackageManager packageManager = SdkInitProvider.instance.context.getPackageManager();
            hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        } catch (SecurityException ignored)
        {
        }
        // A missing camera is reported only when the camera permission is held, because without
        // the permission the feature lookup can fail. Initialization still goes on in either case.
        if (!hasCamera && CameraController.hasCameraPermission())
            errorReporter.showMessage(ErrorType2.NoCamera, R.string.error_dis_title_no_camera, R.string.error_dis_text_no_camera);
        // The camera is null after release(), and also when the constructor could not create it (a
        // SecurityException, or edit mode). That is why a released view can't be initialized
        // again, while one that was only stopped can.
        if (camera == null)
        {
            if (errorReporter.hasListener())
                errorReporter.showMessage(ErrorType2.Already_Released, R.string.error_dis_title_already_released, R.string.error_dis_text_already_released);
            return false;
        }
        camera.pictureCallback = frameListener;
        camera.errorHandler = cameraListener;
        camera.setOpenListener(readyListener);
        scanCallback = decodeLoop;
        // activate one reader for each set of symbologies enabled
        int audioOptions = 0x1000000 & readerOptions;
        int barcodeOptions = readerOptions & ~audioOptions;
        // image only mode keeps the audio reader off
        if (imageOnly)
            audioOptions = 0;
        // allocate a barcode instance if the code scanner is enabled
        if (barcodeOptions != 0)
            try
            {
                Session current = session != null ? session : Session.builder().build();
                if (current.status != License.LicenseStatus.Valid)
                    throw new ReaderException(R.string.error_dms_invalid_key);
                if (readerListener == null)
                    throw new ReaderException(R.string.error_dms_reader_missing_listener);
                barcodeReader = new ReaderSession(barcodeOptions, Reader2.ScanMode.DEFAULT, true, readerConfig, readerListener, null, null);
            } catch (ReaderException e)
            {
                errorReporter.showText(ErrorType2.Camera_Reader_Error, errorReporter.context.getResources().getString(R.string.error_dis_title_reader), e.getMessage());
            }
        // ensure audio permissions have been granted before proceeding
        if (audioOptions != 0 && AudioServiceConnector.hasRecordPermission())
            try
            {
                Session current = session != null ? session : Session.builder().build();
                if (current.status != License.LicenseStatus.Valid)
                    throw new ReaderException(R.string.error_dms_invalid_key);
                if (readerListener == null)
                    throw new ReaderException(R.string.error_dms_reader_missing_listener);
                audioReader = new AudioReader(audioOptions, readerConfig, readerListener, null);
            } catch (ReaderException e)
            {
                errorReporter.showText(ErrorType2.Audio_Reader_Error, errorReporter.context.getResources().getString(R.string.error_dis_title_reader), e.getMessage());
            }
        // shut down outstanding requests of an existing resolver before replacing it
        if (resolver != null)
        {
            resolver.dispatcher.executor.shutdownNow();
            resolver = null;
        }
        try
        {
            DetectorViewAdapter context = new DetectorViewAdapter(this);
            Session current = session;
            if (current == null)
                current = Session.builder().build();
            if (current.status != License.LicenseStatus.Valid)
                throw new ReaderException(R.string.error_dms_invalid_key);
            
            ResolverClient client = new ResolverClient(current.user, current.password, current.server);
            SdkInfo info = new SdkInfo(SdkInitProvider.instance.context);
            resolver = new ResultCode(client, info, context);
        } catch (ReaderException re)
        {
            errorReporter.showText(ErrorType2.Resolver_Service_Not_Available, errorReporter.context.getResources().getString(R.string.error_dms_resolver_invalid_response), re.getMessage());
        }
        initialized = true;
        return true;
    }
    
    /**
     * Stops the detector and releases all bound resources, including the camera. Use this method when you are finished
     * using the DMSDetectorView; the view can't be initialized again afterwards
     */
    
    public void release()
    {
        // Readers and the resolver are stopped before the camera callbacks are cut, so no frame
        // reaches a half-released reader.
        stopProcessing();
        if (camera != null)
        {
            if (CameraBase.current instanceof Camera2Controller)
            {
                // Pending ImageReaders are closed and the list cleared, so that a later release
                // can't close them a second time.
                Camera2Controller camera2 = (Camera2Controller) CameraBase.current;
                for (ImageReader reader : camera2.pendingReaders)
                    reader.close();
                camera2.pendingReaders.clear();
            }
            camera.pictureCallback = null;
            camera.errorHandler = null;
            camera.parameterFilter = null;
            camera.setOpenListener(null);
            // release handler from controller's open request
            if (CameraBase.current != null)
                CameraBase.current.handler = null;
        }
        // A null camera marks the view as released, and initialize refuses to run from then on.
        camera = null;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("all")
    // custom View constructor supporting the creation of a DMSDetectorView from a pre-built XML layout
    public DMSDetectorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.errorReporter = new MessageDialogHelper(context);
        int alignRule = 0;
        boolean visualizerBelowHelp;
        int aimingViewResource;
        boolean showSpinner;
        boolean aimingViewEnabled;
        // read in the layout attributes form the XML object built from the layout file
        TypedArray styleAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DMSDetectorView, 0, 0);
        try
        {
            imageOnly = styleAttributes.getBoolean(R.styleable.DMSDetectorView_imageOnly, false);
            alignRule = styleAttributes.getInteger(R.styleable.DMSDetectorView_visualizerLocation, 0);
            visualizerBelowHelp = styleAttributes.getBoolean(R.styleable.DMSDetectorView_visualizerBelowHelp, false);
            showHelpPrompts = styleAttributes.getBoolean(R.styleable.DMSDetectorView_showHelpPrompts, false);
            tapToFocus = styleAttributes.getBoolean(R.styleable.DMSDetectorView_enableTapToFocus, true);
            showDetectRegion = styleAttributes.getBoolean(R.styleable.DMSDetectorView_showDetectRegion, false);
            aimingViewResource = styleAttributes.getResourceId(R.styleable.DMSDetectorView_aimingView, 0);
            centerOffset = styleAttributes.getInteger(R.styleable.DMSDetectorView_centerOffsetVertical, 0);
            showSpinner = styleAttributes.getBoolean(R.styleable.DMSDetectorView_showSpinner, true);
            aimingViewEnabled = styleAttributes.getBoolean(R.styleable.DMSDetectorView_showAimingView, true);
            // the visualizer can only sit below the help text when help prompts are shown
            if (!showHelpPrompts)
                visualizerBelowHelp = false;
            // top locations switch to the rules used below the help text
            if (alignRule < 2 && visualizerBelowHelp)
                alignRule += 4;
            // The offset is kept within -25..25 percent of the view height.
            if (centerOffset > 25)
                centerOffset = 25;
            else if (centerOffset < -25)
                centerOffset = -25;
            // An attribute value of 1 selects the microphone visualizer. Any other value,
            // including an unset one, means no visualizer.
            visualizerType = 1 == styleAttributes.getInteger(R.styleable.DMSDetectorView_visualizerType, 0) ? VisualizerType.Microphone : VisualizerType.None;
        } finally
        {
            styleAttributes.recycle();
        }
        // create a new vertical LinearLayout
        setOrientation(LinearLayout.VERTICAL);
        try
        {
            // create the host for the camera preview
            if (!this.isInEditMode())
                try
                {
                    // Not created in edit mode, so the layout preview never touches the camera. A
                    // null camera later makes initialize report the view as released.
                    camera = new CameraController(CameraController.CameraApi.Camera2, null, null, null, null, null, null);
                } catch (SecurityException e)
                {
                    e.printStackTrace();
                }
            // create the layout manager
            LayoutInflater inflater = LayoutInflater.from(context);
            // This is false for entries 4 and 5, so in that case the help text is pinned to the
            // top and the visualizer sits below it.
            boolean visualizerAtTop = alignRules[alignRule][0] == RelativeLayout.ALIGN_PARENT_TOP;
            RelativeLayout.LayoutParams visualViewLayoutParams;
            // add the container to hold the stack of views
            container = new FrameLayout(context, attrs);
            // A zero height with weight 0.4 lets the container take its height from the weight of
            // the vertical layout.
            container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.4f));
            
            previewView = new CameraTextureView(context, attrs);
            previewView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            previewView.setKeepScreenOn(true);
            container.addView(previewView);
            
            if (aimingViewEnabled)
            {
                if (aimingViewResource == 0)
                    aimingView = new SpinnerView(context, attrs);
                else
                    aimingView = inflater.inflate(aimingViewResource, container, false);
                FrameLayout.LayoutParams aimingLayoutParams = new FrameLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                aimingView.setLayoutParams(aimingLayoutParams);
                aimingView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // initialize the view offset if specified
                if (centerOffset != 0 && aimingView instanceof ProgressListener)
                    ((ProgressListener) aimingView).setProgress(centerOffset);
                container.addView(aimingView);
            }
            if (showSpinner)
            {
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
                // The spinner starts hidden and is only shown while a resolution is running.
                progressBar.setVisibility(INVISIBLE);
                progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.dis_spinner), PorterDuff.Mode.SRC_IN);
                spinner = progressBar;
                FrameLayout.LayoutParams spinnerLayoutParams = new FrameLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                spinnerLayoutParams.gravity = Gravity.CENTER;
                spinner.setLayoutParams(spinnerLayoutParams);
                container.addView(spinner);
            }
            if (showDetectRegion)
            {
                detectRegionView = new RegionMaskView(context, attrs);
                detectRegionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                container.addView(detectRegionView);
            }
            
            // use a Relative Layout where optionally needed to host the visualizer and overlay text on top of the preview
            RelativeLayout absoluteLayout = null;
            if (visualizerType != DMSDetectorView.VisualizerType.None || showHelpPrompts)
            {
                absoluteLayout = new RelativeLayout(context, attrs);
                absoluteLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            View visualizerContainer = null;
            if (visualizerType != DMSDetectorView.VisualizerType.None)
            {
                int layoutId = visualizerLayouts[visualizerType.ordinal()];
                // When a root is passed, inflate attaches the layout to that root and returns the
                // root itself, so the visualizer is looked up by id inside absoluteLayout.
                visualizerContainer = inflater.inflate(layoutId, absoluteLayout);
                View vizContainer = visualizerContainer.findViewById(R.id.visualizer);
                // access the position and constraints on the waveform view to allow placement with the help view above it
                visualViewLayoutParams = (RelativeLayout.LayoutParams) vizContainer.getLayoutParams();
                int[] ruleConstants = alignRules[alignRule];
                for (int ruleConstant : ruleConstants)
                    visualViewLayoutParams.addRule(ruleConstant);
                if (visualizerBelowHelp)
                    visualViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.help_textview);
                vizContainer.setLayoutParams(visualViewLayoutParams);
                if (visualizerType == DMSDetectorView.VisualizerType.Microphone)
                    visualizerView = new VisualizerView(context, visualizerContainer, attrs, R.id.visualizer);
            }
            // With everything else in place, layer the text view atop the preview and visualizer
            if (showHelpPrompts)
            {
                // The returned view is absoluteLayout, so the help text is found by its id.
                helpTextView = (TextView) inflater.inflate(R.layout.help_prompts, absoluteLayout).findViewById(R.id.help_textview);
                RelativeLayout.LayoutParams promptLayoutParams = (RelativeLayout.LayoutParams) helpTextView.getLayoutParams();
                promptLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (visualizerContainer != null && visualizerAtTop && !visualizerBelowHelp)
                    promptLayoutParams.addRule(RelativeLayout.BELOW, R.id.visualizer);
                else
                    promptLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                helpTextView.setLayoutParams(promptLayoutParams);
            }
            if (absoluteLayout != null)
                container.addView(absoluteLayout);
            addView(container);
            container.setOnTouchListener(this);
            // The rotation watcher is not created in edit mode, just like the camera.
            if (!this.isInEditMode())
                rotationWatcher = new CameraSettingsWatcher(context, previewView);
            // draw a border
            ShapeDrawable border = new ShapeDrawable(new RectShape());
            border.getPaint().setColor(Color.BLACK);
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setStrokeWidth(1f);
            this.setBackgroundDrawable(border);
            // initialize transient state variables
            resolving = false;
            showAimingView = true;
        } catch (Exception ignored)
        {
        }
    }
    
    /**
     * Returns the SDK version.
     *
     * @return sdk version used for building this sdk
     */
    
    @SuppressWarnings("unused")
    public String getSdkVersion()
    {
        return "3.2.1";
    }
    
    /**
     * Gets the symbologies handled by the active image and audio readers.
     *
     * @return the combined symbology bit mask of the active readers
     */
    
    @SuppressWarnings("unused")
    public int getActiveSymbologies()
    {
        int symbologies = 0;
        // The result is the union of both readers' masks. For example, 0x3 and 0x1000000 give
        // 0x1000003. After stopProcessing it is 0.
        if (barcodeReader != null)
            symbologies |= barcodeReader.symbologyMask;
        if (audioReader != null)
            symbologies |= audioReader.symbologyMask;
        return symbologies;
    }
    
    /**
     * Gets the camera orientation if available
     *
     * @return get the camera orientation
     */
    
    public int getCameraRotation()
    {
        // Returns 0 when there is no camera, and 90 when a camera exists but none is currently
        // open.
        int orientation = 0;
        if (camera != null)
            if (CameraBase.current != null)
                orientation = CameraBase.current.getDisplayOrientation();
            else
                orientation = 90;
        return orientation;
    }
    
    /**
     * Gets a flag indicating whether detection is enabled. If disabled, camera frames are not
     * passed to the image reader
     *
     * @return a flag indicating whether detection is enabled
     */
    
    public boolean getDetectionEnabled() { return detectionEnabled; }
    
    /**
     * Gets a flag indicating whether torch mode (aka 'flash') is available for the current camera.
     *
     * @return a flag indicating whether torch mode (aka flash) is available
     */
    
    public boolean getIsTorchAvailable()
    {
        // False whenever no camera is currently open.
        return camera != null && CameraBase.current != null && CameraBase.current.isTorchSupported();
    }
    
    /**
     * Gets the resolver used for the detections of this view
     *
     * @return the resolver, or null if none has been created
     */
    
    public ResultCode getResolver()
    {
        return resolver;
    }
    
    /**
     * Gets the session created by {@link #initialize(int, ReaderConfig, DetectionSource, ResultListener)}
     *
     * @return the current session instance, or null if none has yet been assigned
     */
    
    public Session getSession() { return session; }
    
    /**
     * Calculates the layout adjustments needed whenever this or a subordinate view changes layout conditions (eg. position, width, height)
     *
     * @param changed indicates whether the position or size changed
     * @param left    the new left extent
     * @param top     the new top extent
     * @param right   the new right extent
     * @param bottom  the new bottom extent
     */
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (changed)
        {
            // shift the spinner vertically according to the offset
            if (spinner != null && centerOffset != 0)
            {
                float center = spinner.getTop();
                // For example, centerOffset 10 on a view 1000 px high moves the spinner down by
                // 100 px. A negative offset moves it up.
                float calcOffset = centerOffset * (bottom - top) / 100f;
                spinner.setY(center + calcOffset);
            }
            // The waveform animation is restarted only while an audio reader exists.
            if (audioReader != null && visualizerView != null)
            {
                WaveView wave = visualizerView.waveView;
                if (wave != null)
                {
                    if (wave.animator != null)
                        wave.animator.start();
                }
            }
        }
    }
    
    @Override public boolean onTouch(View view, MotionEvent event)
    {
        // Focus is triggered only on touches on the preview container, and only on ACTION_DOWN. It
        // is a no-op when no camera is currently open.
        if (tapToFocus && camera != null && view == container)
        {
            if (MotionEvent.ACTION_DOWN == event.getAction())
                
                try
                {
                    // trigger a focus pass on tap.
                    // Camera actions require the CAMERA permission
                    Objects.requireNonNull(camera);
                    if (CameraBase.current != null)
                        CameraBase.current.triggerAutoFocus();
                } catch (SecurityException e)
                {
                    e.printStackTrace();
                }
        }
        // Reporting a click keeps accessibility services informed. Returning false lets the touch
        // continue to other handlers.
        view.performClick();
        return false;
    }
    
    /**
     * Resume detection after a call to {@link #pause}
     *
     * @return always true
     */
    
    public boolean resume()
    {
        // If the service is not bound yet, it is bound here. If it is already bound but not
        // capturing, capture restarts directly. Without the record permission, audio stays as it
        // is.
        if (AudioServiceConnector.hasRecordPermission() && audioReader != null)
        {
            AudioServiceConnector decoder = audioReader.decoder;
            if (decoder != null)
            {
                // bind the audio service first; once bound, restart the capture
                if (!decoder.ready)
                {
                    try
                    {
                        Intent intent = new Intent(decoder.appContext, AudioService.class);
                        decoder.ready = decoder.appContext.bindService(intent, decoder.serviceConnection, Context.BIND_AUTO_CREATE);
                    } catch (Throwable ignored)
                    {
                    }
                } else if (decoder.serviceBinder != null && !decoder.recording)
                {
                    decoder.serviceBinder.startRecording();
                    decoder.recording = true;
                }
            }
        }
        boolean hasPermission = CameraController.hasCameraPermission();
        if (hasPermission && showHelpPrompts)
        {
            // show the current help prompt again and restart the prompt rotation
            if (helpTextView != null && !helpPromptList.isEmpty())
            {
                helpTextView.setAlpha(1f);
                // The index can equal the list size right after setHelpPromptText, so it wraps to
                // 0 before use.
                if (helpPromptIndex >= helpPromptList.size())
                    helpPromptIndex = 0;
                helpTextView.setText(helpPromptList.get(helpPromptIndex));
            }
            handler.removeMessages(DetectorHandler.MSG_FADE_FINISH);
            handler.removeMessages(DetectorHandler.MSG_NEXT_PROMPT);
            promptGeneration++;
            Message message = handler.obtainMessage(DetectorHandler.MSG_FADE_FINISH);
            // One prompt cycle fades out over 250 ms, then swaps the text and fades in over 250
            // ms, then holds for 6000 ms. That is about 6.5 s per prompt. The pending messages are
            // removed first so that resuming twice does not queue a second cycle.
            handler.sendMessageDelayed(message, 6000);
        }
        
        // resume() changes views directly, so it has to be called on the UI thread.
        if (resolver != null)
            resolver.state.active = true;
        if (spinner != null)
            spinner.setVisibility(View.INVISIBLE);
        if (aimingView != null)
            aimingView.setVisibility(CameraController.hasCameraPermission() && showAimingView ? View.VISIBLE : View.INVISIBLE);
        if (helpTextView != null)
            helpTextView.setVisibility(CameraController.hasCameraPermission() && showHelpPrompts ? View.VISIBLE : View.GONE);
        return true;
    }
    
    /**
     * Pause detection by temporarily disabling the resolver service and audio capture.
     * It's safe to call resume() anytime after a call to pause().
     */
    
    public void pause()
    {
        // Readers are kept, so resume() can restart capture and resolution. Already queued resolve
        // tasks are not cancelled here.
        if (audioReader != null && audioReader.decoder != null)
            audioReader.decoder.stopRecording();
        if (resolver != null)
            resolver.state.active = false;
        promptGeneration++;
        handler.removeMessages(DetectorHandler.MSG_FADE_FINISH);
        handler.removeMessages(DetectorHandler.MSG_NEXT_PROMPT);
        if (spinner != null)
        {
            // Clearing resolving hides the spinner and lets the aiming view show again if enabled.
            resolving = false;
            refreshViews();
        }
    }
    
    /**
     * Deactivates the readers and the resolver and detaches the listeners
     */
    
    public void stopProcessing()
    {
        // interrupt the rotation watcher
        if (rotationWatcher != null)
        {
            rotationWatcher.updated = true;
            rotationWatcher.watchThread.interrupt();
        }
        // shutdown outstanding resolver requests
        if (getResolver() != null)
            getResolver().dispatcher.executor.shutdownNow();
        if (barcodeReader != null)
        {
            // The reset and the listener detach happen under the reader's own lock. The reader is
            // dropped afterwards, so frames arriving later are ignored by frameListener.
            barcodeReader.lock.lock();
            try
            {
                barcodeReader.reset(true);
                barcodeReader.listener = null;
            } finally
            {
                barcodeReader.lock.unlock();
            }
            barcodeReader = null;
        }
        if (audioReader != null)
        {
            // The audio decoder is released and native audio stopped under the reader's lock
            // before the references are cleared.
            audioReader.lock.lock();
            try
            {
                if (audioReader.decoder != null)
                    audioReader.decoder.release();
                audioReader.decoder = null;
                if (audioReader.nativeAudio != null)
                    audioReader.nativeAudio.stop();
                audioReader.nativeAudio = null;
                audioReader.listener = null;
            } finally
            {
                audioReader.lock.unlock();
            }
            audioReader = null;
        }
        if (camera != null)
        {
            camera.pictureCallback = null;
            camera.errorHandler = null;
            camera.setOpenListener(null);
        }
        scanCallback = null;
        // The error listener is cleared too, so errors after stopping reach no listener until the
        // next initialize.
        errorReporter.resultListener = null;
        initialized = false;
    }
    
    /**
     * detectionEnabled flag expresses whether camera frames should be passed through to the image reader.
     * The preview keeps running, but the frames are not processed
     *
     * @param state the desired state of this object's detectionEnabled flag
     */
    
    public void setDetectionEnabled(boolean state)
    {
        // Only gates frame processing in frameListener. Readers and the resolver are left as they
        // are.
        if (state)
        {
            if (!detectionEnabled)
                detectionEnabled = true;
        } else if (detectionEnabled)
            detectionEnabled = false;
    }
    
    /**
     * Specify a set of integer text prompt resource ids to be shown in the SDK view. The
     * default help prompts are R.string.prompt_distance, R.string.prompt_light and R.string.prompt_focus
     *
     * @param promptTextId list of text strings to display
     */
    
    public void setHelpPromptText(int... promptTextId)
    {
        handler.removeMessages(DetectorHandler.MSG_FADE_FINISH);
        handler.removeMessages(DetectorHandler.MSG_NEXT_PROMPT);
        promptGeneration++;
        List<Integer> results = new ArrayList<>();
        for (int r : promptTextId)
            results.add(r);
        // A new list replaces the old one rather than being changed in place. The default list
        // comes from Arrays.asList, which has a fixed size and is shared through the static field.
        helpPromptList = results;
        // Setting the index to the list size makes the next MSG_NEXT_PROMPT step past the end and
        // wrap to 0. With 3 prompts the index becomes 3, the increment makes it 4, and it wraps to
        // 0, so the new list starts with its first prompt.
        helpPromptIndex = results.size();
        if (showHelpPrompts)
        {
            Message msg = handler.obtainMessage(DetectorHandler.MSG_FADE_FINISH);
            // The rotation restarts at once: the current text fades out and the first new prompt
            // fades in, instead of waiting out the 6 second display time.
            msg.sendToTarget();
        }
    }
    
    /**
     * Controls whether only the camera is used; if set, initialize doesn't start the audio reader.
     *
     * @param imageOnly should the controller enable imageOnly mode
     */
    
    public void setImageOnly(boolean imageOnly)
    {
        this.imageOnly = imageOnly;
    }
    
    /**
     * Adds the licensing key to this object for use during detector initialization
     *
     * @param licenseKey commercial license key string
     */
    
    public void setLicenseKey(String licenseKey)
    {
        this.licenseKey = licenseKey;
    }
    
    /**
     * Adds a callback to the view to forward ready listener notifications
     *
     * @param notifyListener an object implementing EventListener2 which will be notified when the camera is open
     */
    
    @SuppressWarnings("unused")
    public void setNotifyListener(EventListener2 notifyListener)
    {
        // Only a weak reference is kept, so the caller has to hold its own reference to the
        // listener for it to be notified.
        this.notifyListener = new WeakReference<>(notifyListener);
    }
    
    /**
     * Shows or hides the aiming view on the detector screen
     *
     * @param show if true will show the aiming view, if false will hide the aiming view.
     */
    
    public void setShowAimingView(boolean show)
    {
        showAimingView = show;
        refreshViews();
    }
    
    /**
     * @param state sets whether touching the camera preview triggers focusing action
     */
    
    public void setTapFocusState(boolean state) { tapToFocus = state; }
    
    /**
     * Activates or deactivates the torch light.
     *
     * @param torchOn true turns on the torch light, false turns off the torch light.
     */
    
    public void setTorchOn(boolean torchOn)
    {
        try
        {
            // setting the torch requires the CAMERA permission
            if (camera != null)
            {
                Objects.requireNonNull(camera);
                // Silently does nothing while no camera is open. A missing permission is logged
                // instead of thrown.
                if (CameraBase.current != null)
                    CameraBase.current.setTorch(torchOn);
            }
        } catch (SecurityException e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Runs the view refreshes and the help prompt animations on the main thread
     */
    
    public static class DetectorHandler extends Handler
    {
        /**
         * These message codes only need to be distinct from each other within this handler.
         */
        static final int MSG_FADE_FINISH = 102;
        static final int MSG_NEXT_PROMPT = 101;
        static final int MSG_REFRESH_VIEWS = 1;
        
        public final WeakReference<DMSDetectorView> viewRef;
        
        public DetectorHandler(DMSDetectorView view)
        {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            final DMSDetectorView view = viewRef.get();
            if (view != null)
                switch (msg.what)
                {
                    case MSG_NEXT_PROMPT:
                        // advance the prompt text and initiate a text reveal animation
                        view.helpPromptIndex += 1;
                        if (view.helpPromptIndex >= view.helpPromptList.size())
                            view.helpPromptIndex = 0;
                        if (view.helpTextView != null && !view.helpPromptList.isEmpty())
                        {
                            view.helpTextView.setText(view.helpPromptList.get(view.helpPromptIndex));
                            final int generation = view.promptGeneration;
                            
                            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view.helpTextView, "alpha", 0f, 1f);
                            
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.play(fadeAnimator);
                            animatorSet.addListener(new Animator.AnimatorListener()
                            {
                                @Override public void onAnimationStart(Animator animation) { }
                                @Override public void onAnimationCancel(Animator animation) { }
                                @Override public void onAnimationRepeat(Animator animation) { }
                                
                                @Override public void onAnimationEnd(Animator animation)
                                {
                                    if (generation != view.promptGeneration)
                                        return;
                                    // kick off the next animation in 6 sec
                                    Message msg = obtainMessage(MSG_FADE_FINISH);
                                    // Each fade-in schedules the next fade-out, which keeps the
                                    // prompt rotation going until the messages are removed.
                                    sendMessageDelayed(msg, 6000);
                                }
                            });
                            animatorSet.setDuration(250);
                            animatorSet.setInterpolator(new LinearInterpolator());
                            animatorSet.start();
                        }
                        break;
        
                    case MSG_REFRESH_VIEWS:
        
                        // The aiming view and the spinner are never shown together: while a
                        // request is resolving only the spinner is visible.
                        boolean aimingViewActive = view.showAimingView && !view.resolving;
                        
                        if (view.aimingView != null)
                            view.aimingView.setVisibility(aimingViewActive ? View.VISIBLE : View.INVISIBLE);
                        if (view.spinner != null)
                            view.spinner.setVisibility(view.resolving ? View.VISIBLE : View.INVISIBLE);
                        break;
        
                    case MSG_FADE_FINISH:
                        // dismiss the prompt and initiate a text fade out animation
                        final int generation = view.promptGeneration;
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view.helpTextView, "alpha", 1f, 0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(fadeAnimator);
                        animatorSet.addListener(new Animator.AnimatorListener()
                        {
                            @Override public void onAnimationStart(Animator animation) { }
                            @Override public void onAnimationCancel(Animator animation) { }
                            @Override public void onAnimationRepeat(Animator animation) { }
                            
                            @Override public void onAnimationEnd(Animator animation)
                            {
                                if (generation != view.promptGeneration)
                                    return;
                                // show the next prompt right after the fade out
                                Message msg = obtainMessage(DetectorHandler.MSG_NEXT_PROMPT);
                                sendMessage(msg);
                            }
                        });
                        animatorSet.setDuration(250);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.start();
                        break;
        
                    default:
                        super.handleMessage(msg);
                }
        }
    }
    
    /**
     * The animated visualizers that can be shown on top of the camera preview.
     */
    
    public enum VisualizerType
    {
        None,           // no visualizer
        Microphone      // show a microphone
    }
    
    
    /**
     * The error types reported to the {@link ResultListener} passed to
     * {@link #initialize(int, ReaderConfig, DetectionSource, ResultListener)}
     * Already_Initialized - the view is already initialized
     * Already_Released - the view was released and can't be initialized again
     * NoCamera - no camera could be detected on the device
     * Invalid_License_Key - the license key isn't valid
     * Resolver_Service_Not_Available - the resolver couldn't be created
     * Camera_Reader_Error - the image reader couldn't be created
     * Audio_Reader_Error - the audio reader couldn't be created
     */
    
    public enum ErrorType2
    {
        None,
        NoCamera,
        Unexpected_Camera_Error,
        Invalid_License_Key,
        Resolver_Service_Not_Available,
        Unsupported_Resolver,
        Invalid_Credentials,
        Network_Error,
        Camera_Reader_Error,
        Audio_Reader_Error,
        Already_Initialized,
        Already_Released
    }
    
    public interface DetectorListener extends ReaderCallback
    {
        void onScan(ResultSource results);
        
        void onAudioRecognized(ResultSource results);
        
        void onError(Reader2.ErrorCode error);
    }
    
    public static class CameraErrorMarker implements Marker2
    {
        public final DMSDetectorView view;
        
        public CameraErrorMarker(DMSDetectorView view)
        {
            this.view = view;
        }
    }
    
}
