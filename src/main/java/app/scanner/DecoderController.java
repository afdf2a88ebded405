/*
 * Drives a barcode decoder from hardware trigger keys and keeps its configuration in the default
 * shared preferences. The constructor takes over the activity's window callback, so a trigger
 * press creates a Decoder, starts a DecodeLoop thread, copies decoder values into preferences and
 * then pushes the stored preferences back into the decoder through the apply methods. The OCR,
 * window, lights and exposure values are copied only once per process. The key handler and the
 * loop thread coordinate only through the static volatile flags decodeActive, decodeBusy and
 * loopRunning and the identity of decodeThread. Any activity pause clears these flags and ends the
 * loop. Failures from every step become a RhinoScanStatus handed to the listener, which the code
 * casts to RhinoBarcodePlugin.
 */
package app.scanner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.hsm.barcode.DecodeOptions;
import com.hsm.barcode.DecodeResult;
import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.SymbologyConfig;
import com.norneno.scannersdk.RhinoScanStatus;

import app.scanner.device.RhinoBarcodePlugin;

/**
 * Holds one decoder session at a time. Because the coordination flags are static, every instance
 * in a process shares the same loop and trigger state, and only the instance field decodeThread
 * tells one loop apart from another.
 */
public class DecoderController {
    /**
     * Receives every status through onDecoderError. The key handler and onDecoderError both cast
     * it to RhinoBarcodePlugin, so any other ScanListener implementation throws ClassCastException
     * at those points.
     */
    public ScanListener listener;
    /**
     * Set true by an accepted trigger press. It is cleared on release, on any activity pause and
     * by DecodeLoop after each wait, and the loop starts a wait only while it is true.
     */
    public static volatile boolean decodeActive;
    /**
     * True only while DecodeLoop is inside a wait call. A press made during a wait therefore
     * cannot start a second, overlapping wait on the same decoder.
     */
    public static volatile boolean decodeBusy;
    /**
     * Overwritten by applyDecodeSettings as the stored seconds times 1000. The initial 10000 ms
     * matches the "10" seconds that saveDecodeWindowSettings seeds.
     */
    public static int decodeTimeoutMs = 10*1000; // default decode timeout
    /**
     * Replaced by a new Decoder on each trigger press that finds scanRunning false. Every save and
     * apply method dereferences it, so those methods can run only after such a press has created
     * it.
     */
    public Decoder decoder = null;
    /**
     * Created once in the constructor and handed to every single-decode wait of this controller,
     * so each wait refills the same object.
     */
    public DecodeResult decodeResult = null;
    public Activity activity;
    /**
     * Keeps DecodeLoop polling. It is set just before the thread starts and cleared on any
     * activity pause, which ends every loop at its next condition check.
     */
    public static volatile boolean loopRunning;
    /**
     * Volatile so the loop thread sees a replacement at once. A loop whose own thread no longer
     * equals this value leaves its while loop, so only the most recently started loop keeps
     * polling.
     */
    public volatile Thread decodeThread;
    // set once the device defaults have been written to the preferences
    public static boolean settingsSeeded = false;
    /**
     * Pushed to the decoder at session start before applyLightsAndExposure reloads it from
     * "ExposureModeSettings". A new session therefore first applies the mode left by the previous
     * session, which is 2 for the first session.
     */
    public static int exposureMode = 2;
    /**
     * Chosen by applyDecodeSettings. A stored wait config of "1" makes DecodeLoop call
     * waitMultipleDecode, and any other value makes it call waitForDecodeTwo with decodeResult.
     */
    public static boolean multiDecodeWait = false;
    /**
     * Parsed from "decode_multiread_count" by applyDecodeSettings. The seeded value is 2, and the
     * value is 1 when the key is absent.
     */
    public int multiReadCount = 0;
    /**
     * Becomes true once a press has created the decoder and started the thread, and is set even
     * when configuration threw. A pause clears it, so the next press after returning builds a
     * fresh Decoder and DecodeLoop.
     */
    public Boolean scanRunning= false;

    /**
     * Needs the activity's window to exist. Replacing its callback routes every window event
     * through the handler below, which keeps the trigger keys and forwards everything else to the
     * activity.
     */
    public DecoderController(ScanListener listener, final Activity activity) {
        this.decodeResult = new DecodeResult();
        this.listener = listener;
        this.activity = activity;
        // The callbacks are registered on the Application, so they fire for every activity of the
        // app, not only the one passed in. Inside them the parameter named activity shadows the
        // outer one.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
            @Override
            public void onActivityStarted(Activity activity) {

            }
            @Override
            public void onActivityResumed(Activity activity) {

            }
            @Override
            public void onActivityPaused(Activity activity) {
                // Clearing the loop flag, the active flag and the session marker together leaves
                // no loop polling after a pause. The next trigger press after the app resumes then
                // builds a new Decoder and thread instead of reusing the old ones.
                loopRunning = false;
                decodeActive = false;
                scanRunning = false;
            }
            @Override
            public void onActivityStopped(Activity activity) {

            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Only dispatchKeyEvent adds behaviour. Every other method forwards to the matching
        // Activity method, so touch input, menus, panels and action modes keep their normal
        // handling.
        activity.getWindow().setCallback(new Window.Callback() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // scanner trigger keys
                if (event.getKeyCode() == 289 || event.getKeyCode() == 287 || event.getKeyCode() == 288) {
                    // The key state and the session both come from the listener. The controller
                    // configured below is plugin.rhinoSession, reached through the plugin rather
                    // than through this.
                    RhinoBarcodePlugin plugin = (RhinoBarcodePlugin) listener;
                    String keyState = "scanButtonReleased: " + plugin.scanButtonReleased + ":::keyPressed: " + plugin.keyPressed;
                    // Auto-repeat ACTION_DOWN events while the trigger is held are ignored,
                    // because keyPressed stays true until the matching ACTION_UP clears it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !plugin.keyPressed) {
                        // A press is accepted only when no decode is pending and the previous
                        // press was released. For example, a press made while decodeActive is
                        // still true from a wait in progress falls to the else branch.
                        if (!decodeActive && plugin.scanButtonReleased) {
                            plugin.scanButtonReleased = false;
                            DecoderController controller = plugin.rhinoSession;
                            // Set-up runs only for the first accepted press of a session. Later
                            // presses skip it and just raise decodeActive for the loop that is
                            // already running.
                            if (!controller.scanRunning) {
                                controller.decoder = new Decoder();
                                try {
                                    // The loop thread starts before the decoder is configured. It
                                    // cannot begin a wait yet, because decodeActive is raised only
                                    // after this whole block.
                                    controller.decodeThread = new Thread(controller.new DecodeLoop());
                                    loopRunning = true;
                                    controller.decodeThread.start();
                                    // Exposure is first set from the static exposureMode. The
                                    // stored preference value replaces it later, when
                                    // applyLightsAndExposure runs near the end of this block.
                                    int[] exposureSettings = {4, 130};
                                    try {
                                        controller.decoder.setExposureSettings(exposureSettings);
                                        controller.decoder.setExposureMode(exposureMode);
                                    } catch (DecoderException e) {
                                        controller.onDecoderError(e);
                                    }
                                    controller.activity.getSharedPreferences("NorneNoScannerSDK", Context.MODE_PRIVATE);
                                    // Runs on every new session. The keys applySymbologies writes
                                    // are reset from the decoder defaults, with every listed
                                    // enable stored as true, just before applySymbologyConfigs
                                    // reads them back.
                                    controller.applySymbologies(true);
                                    // Seeding happens once per process because settingsSeeded is
                                    // static. It stores the decoder's OCR and window values plus
                                    // fixed lights, exposure and continuous-scan defaults before
                                    // the apply calls below read them.
                                    if (!settingsSeeded) {
                                        settingsSeeded = true;
                                        controller.saveOcrSettings();
                                        controller.saveDecodeWindowSettings();
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(controller.activity).edit();
                                        editor.putString("lightsConfig", Integer.toString(3));
                                        editor.commit(); // default the lights-mode
                                        editor.putString("ExposureModeSettings", Integer.toString(2));
                                        editor.commit(); // default the exposure-mode
                                        editor.putBoolean("continous_scan_enable", false);
                                        editor.commit();
                                        PreferenceManager.getDefaultSharedPreferences(controller.activity).edit();
                                    }
                                    // Order matters: every preference is written above before
                                    // these calls read them into the decoder. The last three calls
                                    // throw DecoderException, which skips the calls after the
                                    // failing one and lands in the catch below.
                                    controller.applySymbologyConfigs();
                                    controller.applyOcrSettings();
                                    controller.applyDecodeSettings();
                                    controller.applyLightsAndExposure();
                                    controller.decoder.getImageWidth();
                                    controller.decoder.getImageHeight();
                                } catch (DecoderException e) {
                                    controller.onDecoderError(e);
                                }
                                controller.scanRunning = Boolean.TRUE;
                            }
                            // Raised only after set-up so the loop begins no wait before the
                            // configuration calls have returned.
                            decodeActive = true;
                            plugin.keyPressed = Boolean.TRUE;
                        } else {
                            // A press made while a decode is pending, or before the last release,
                            // clears the flag. A wait already in progress continues, because the
                            // loop reads decodeActive only before it starts a wait.
                            decodeActive = false;
                        }
                    } else if (event.getAction() == KeyEvent.ACTION_UP && plugin.keyPressed) {
                        // Release re-arms the next press and clears decodeActive. A wait that is
                        // already running keeps going until the decoder returns or times out.
                        plugin.scanButtonReleased = true;
                        decodeActive = false;
                        plugin.keyPressed = Boolean.FALSE;
                    }
                    // Trigger keys are consumed here in both branches and never reach the
                    // activity.
                    return  true;
                }
                // Every other key goes to the activity's own dispatchKeyEvent, so replacing the
                // window callback leaves its normal key handling intact.
                return activity.dispatchKeyEvent(event);
            }
            @Override
            public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                return activity.dispatchKeyShortcutEvent(event);
            }
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return activity.dispatchTouchEvent(event);
            }
            @Override
            public boolean dispatchTrackballEvent(MotionEvent event) {
                return activity.dispatchTrackballEvent(event);
            }
            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event) {
                return activity.dispatchGenericMotionEvent(event);
            }
            @Override
            public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                return activity.dispatchPopulateAccessibilityEvent(event);
            }
            @Override
            public View onCreatePanelView(int featureId) {
                return activity.onCreatePanelView(featureId);
            }
            @Override
            public boolean onCreatePanelMenu(int featureId, Menu menu) {
                return activity.onCreatePanelMenu(featureId, menu);
            }
            @Override
            public boolean onPreparePanel(int featureId, View view, Menu menu) {
                return activity.onPreparePanel(featureId, view, menu);
            }
            @Override
            public boolean onMenuOpened(int featureId, Menu menu) {
                return activity.onMenuOpened(featureId, menu);
            }
            @Override
            public boolean onMenuItemSelected(int featureId, MenuItem item) {
                return activity.onMenuItemSelected(featureId, item);
            }
            @Override
            public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
                activity.onWindowAttributesChanged(attrs);
            }
            @Override
            public void onContentChanged() {
                activity.onContentChanged();
            }
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                activity.onWindowFocusChanged(hasFocus);
            }
            @Override
            public void onAttachedToWindow() {
                activity.onAttachedToWindow();
            }
            @Override
            public void onDetachedFromWindow() {
                activity.onDetachedFromWindow();
            }
            @Override
            public void onPanelClosed(int featureId, Menu menu) {
                activity.onPanelClosed(featureId, menu);
            }
            @Override
            public boolean onSearchRequested() {
                return activity.onSearchRequested();
            }
            @Override
            public boolean onSearchRequested(SearchEvent searchEvent) {
                // The SearchEvent is dropped and the activity's no-argument onSearchRequested
                // handles the request.
                return activity.onSearchRequested();
            }
            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
                return activity.onWindowStartingActionMode(callback);
            }
            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
                // The Activity overload that takes a type exists only from API 23, so older
                // devices get null from this callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    return activity.onWindowStartingActionMode(callback, type);
                else
                    return null;
            }
            @Override
            public void onActionModeStarted(ActionMode mode) {
                activity.onActionModeStarted(mode);
            }
            @Override
            public void onActionModeFinished(ActionMode mode) {
                activity.onActionModeFinished(mode);
            }
        });
    }

    /**
     * Writes the symbology settings read from the decoder into the default preferences.
     */
    public final void applySymbologies(boolean val) {
        // Writes to the same default preferences that applySymbologyConfigs reads, so the key
        // handler's call sequence turns these writes directly into that method's input.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        SymbologyConfig sc = new SymbologyConfig(0);
        // Tries indexes 0 to 99. An index the decoder rejects is reported to the listener even
        // when it has no case below, and an index without a case stores nothing.
        for (int i = 0; i < 100; ++i) {
            sc = new SymbologyConfig(i);
            try {
                // With val true the decoder's defaults are read; otherwise its current
                // configuration. A DecoderException is reported and the index is skipped, so no
                // values from an earlier read are written for it.
                if (val)
                    decoder.getSymbologyConfigDefaults(sc);
                else
                    decoder.getSymbologyConfig(sc);
            }
            catch (DecoderException e) {
                e.getMessage();
                onDecoderError(e);
                continue;
            }
            // Each enable key receives val itself, whatever the decoder returned: with val true
            // every listed symbology is stored as enabled. Only the bit flags, min and max taken
            // from sc reflect the decoder's data.
            switch (i) {
                case 0: {
                    editor.putBoolean("sym_aztec_enable",val);
                    editor.putBoolean("sym_aztec_sys_num_transmit_enable", val);
                    break;
                }
                case 1: {
                    editor.putBoolean("sym_codabar_enable",val);
                    editor.putBoolean("sym_codabar_check_enable", false);
                    editor.putBoolean("sym_codabar_check_transmit_enable", false);
                    editor.putBoolean("sym_codabar_sys_num_transmit_enable", true);
                    // For Codabar only start/stop transmit and concatenate come from bits of sc.b.
                    // Check and check transmit are fixed false, and system-number transmit is
                    // fixed true.
                    editor.putBoolean("sym_codabar_start_stop_transmit_enable", (sc.b & 0x8) > 0);
                    // 0x20000000 is bit 29, so the masked value is still positive as an int and
                    // the > 0 test holds when the bit is set.
                    editor.putBoolean("sym_codabar_concatenate_enable", (sc.b & 0x20000000) > 0);
                    // Min and max are stored as strings because applySymbologyConfigs reads them
                    // with getString and parses them with Integer.parseInt.
                    editor.putString("sym_codabar_min", Integer.toString(sc.c));
                    editor.putString("sym_codabar_max", Integer.toString(sc.d));
                    break;
                }
                case 2: {
                    editor.putBoolean("sym_code11_enable",val);
                    editor.putBoolean("sym_code11_check_enable", val);
                    break;
                }
                case 3: {
                    editor.putBoolean("sym_code128_enable",val);
                    editor.putBoolean("sym_code128_sys_num_transmit_enable", val);
                    break;
                }
                case 4: {
                    editor.putBoolean("sym_code39_enable",val);
                    // Each flag tests one bit of sc.b. For example, sc.b = 0x2A (0x20 + 0x8 + 0x2)
                    // stores check, start/stop transmit and full ASCII as true and check transmit
                    // and append as false.
                    editor.putBoolean("sym_code39_check_enable", (sc.b & 0x2) > 0);
                    editor.putBoolean("sym_code39_check_transmit_enable", (sc.b & 0x4) > 0);
                    editor.putBoolean("sym_code39_start_stop_transmit_enable", (sc.b & 0x8) > 0);
                    editor.putBoolean("sym_code39_append_enable", (sc.b & 0x10) > 0);
                    editor.putBoolean("sym_code39_fullascii_enable", (sc.b & 0x20) > 0);
                    editor.putString("sym_code39_min", Integer.toString(sc.c));
                    editor.putString("sym_code39_max", Integer.toString(sc.d));
                    break;
                }
                // Index 5 has no case here, so nothing is stored for it.
                case 6: {
                    editor.putBoolean("sym_code93_enable",val);
                    editor.putBoolean("sym_code93_sys_num_transmit_enable", val);
                    break;
                }
                case 7: {
                    editor.putBoolean("sym_composite_enable",val);
                    editor.putBoolean("sym_composite_sys_num_transmit_enable", val);
                    break;
                }
                case 8: {
                    editor.putBoolean("sym_datamatrix_enable",val);
                    // Data Matrix stores only its enable flag plus the min and max read from sc.
                    editor.putString("sym_datamatrix_min", Integer.toString(sc.c));
                    editor.putString("sym_datamatrix_max", Integer.toString(sc.d));
                    break;
                }
                case 9: {
                    editor.putBoolean("sym_ean8_enable",val);
                    editor.putBoolean("sym_ean8_check_transmit_enable", val);
                    editor.putBoolean("sym_ean8_sys_num_transmit_enable", val);
                    break;
                }
                case 10: {
                    editor.putBoolean("sym_ean13_enable",val);
                    editor.putBoolean("sym_ean13_check_transmit_enable", val);
                    editor.putBoolean("sym_ean13_sys_num_transmit_enable", val);
                    break;
                }
                case 11: {
                    editor.putBoolean("sym_int25_enable",val);
                    editor.putBoolean("sym_int25_check_enable", val);
                    editor.putBoolean("sym_int25_check_transmit_enable", val);
                    editor.putBoolean("sym_int25_sys_num_transmit_enable", val);
                    break;
                }
                case 12: {
                    editor.putBoolean("sym_maxicode_enable",val);
                    editor.putBoolean("sym_maxicode_sys_num_transmit_enable", val);
                    break;
                }
                case 13: {
                    editor.putBoolean("sym_micropdf_enable",val);
                    editor.putBoolean("sym_micropdf_sys_num_transmit_enable", val);
                    break;
                }
                case 15: {
                    editor.putBoolean("sym_pdf417_enable",val);
                    editor.putBoolean("sym_pdf417_sys_num_transmit_enable", val);
                    break;
                }
                case 16:{
                    // Index 16 stores no enable key here. applySymbologyConfigs instead enables it
                    // when sym_post_config is "6".
                    editor.putBoolean("sym_postnet_check_transmit_enable", val);
                    editor.putBoolean("sym_postnet_sys_num_transmit_enable", val);
                    break;
                }
                case 17: {
                    editor.putBoolean("sym_qr_enable",val);
                    editor.putBoolean("sym_qr_sys_num_transmit_enable", val);
                    break;
                }
                case 18: {
                    // RSS uses three separate enable keys. applySymbologyConfigs reads them back
                    // as three separate high bits rather than as bit 0x1.
                    editor.putBoolean("sym_rss_rss_enable", val);
                    editor.putBoolean("sym_rss_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_rss_rse_enable", val);
                    editor.putBoolean("sym_rss_rsl_enable", val);
                    break;
                }
                case 19: {
                    editor.putBoolean("sym_upca_enable", val);
                    editor.putBoolean("sym_upca_check_transmit_enable", val);
                    editor.putBoolean("sym_upca_sys_num_transmit_enable", val);
                    break;
                }
                case 20: {
                    editor.putBoolean("sym_upce0_enable", val);
                    editor.putBoolean("sym_upce0_check_transmit_enable", val);
                    editor.putBoolean("sym_upce0_sys_num_transmit_enable", val);
                    break;
                }
                case 21: {
                    editor.putBoolean("sym_upce1_upce1_enable", val);
                    break;
                }
                case 22: {
                    editor.putBoolean("sym_isbt_enable",val);
                    break;
                }
                case 26:{
                    editor.putBoolean("sym_iata25_enable",val);
                    editor.putBoolean("sym_iata25_sys_num_transmit_enable", val);
                    break;
                }
                case 27:{
                    editor.putBoolean("sym_codablock_enable",val);
                    editor.putBoolean("sym_codablock_sys_num_transmit_enable", val);
                    break;
                }
                case 31:{
                    editor.putBoolean("sym_msi_enable",val);
                    editor.putBoolean("sym_msi_check_enable", val);
                    editor.putBoolean("sym_msi_sys_num_transmit_enable", val);
                    break;
                }
                case 32:{
                    editor.putBoolean("sym_tlcode39_enable",val);
                    break;
                }
                case 33: {
                    editor.putBoolean("sym_trioptic_enable",val);
                    break;
                }
                case 34: {
                    editor.putBoolean("sym_code32_enable",val);
                    break;
                }
                case 35:{
                    editor.putBoolean("sym_strt25_enable",val);
                    editor.putBoolean("sym_strt25_sys_num_transmit_enable", val);
                    break;
                }
                case 36:{
                    editor.putBoolean("sym_matrix25_enable",val);
                    editor.putBoolean("sym_matrix25_sys_num_transmit_enable", val);
                    break;
                }
                case 38:{
                    editor.putBoolean("sym_chinapost_enable",val);
                    editor.putBoolean("sym_chinapost_sys_num_transmit_enable", val);
                    break;
                }
                case 39:{
                    editor.putBoolean("sym_koreapost_enable",val);
                    editor.putBoolean("sym_koreapost_sys_num_transmit_enable", val);
                    break;
                }
                case 40: {
                    editor.putBoolean("sym_telepen_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_telepen_enable", val);
                    break;
                }
                case 43: {
                    editor.putBoolean("sym_couponcode_enable",val);
                    break;
                }
                case 47: {
                    editor.putBoolean("sym_gs1_128_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_gs1_128_enable", val);
                    // Codabar, Code 39, Data Matrix and GS1-128 are the only indexes whose min and
                    // max are copied from sc into preferences.
                    editor.putString("sym_gs1_128_min", Integer.toString(sc.c));
                    editor.putString("sym_gs1_128_max", Integer.toString(sc.d));
                    break;
                }
                case 48: {
                    editor.putBoolean("sym_hanxin_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_hanxin_enable", val);
                    break;
                }
                case 49: {
                    editor.putBoolean("sym_gridmatrix_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_gridmatrix_enable", val);
                    break;
                }
                case 53: {
                    editor.putBoolean("sym_talbemex_enable",val);
                    editor.putBoolean("sym_talbemex_check_enable", val);
                    editor.putBoolean("sym_talbemex_check_transmit_enable", val);
                    editor.putBoolean("sym_talbemex_sys_num_transmit_enable", val);
                    editor.putBoolean("sym_talbemex_payload_enable", val);
                    break;
                }
                // An index with no case still reaches the apply call below, which then has nothing
                // new from this pass.
                default:
                    break;
            }
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so applySymbologyConfigs, called right after, already sees these values. Because it
            // sits inside the loop, one write is scheduled per index.
            editor.apply();
        }
        return;
    }

    /**
     * Builds the symbology configurations from the preferences and writes them to the decoder.
     */
    public final void applySymbologyConfigs() {
        // For each index the first switch decides whether the decoder is written and reads its
        // current config. The second switch builds the bit value from preferences. The value this
        // code puts in sc.a then picks the write: 7 sends bits, min and max; 1 sends bits only; 0
        // sends nothing.
        SymbologyConfig sc = new SymbologyConfig(0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // writeCustom, config, min and max are declared outside the loop, so they carry over
        // between indexes. Flags-only indexes never change min or max, and their write branch does
        // not use them.
        boolean writeCustom = false;
        int config = -1;
        int min = 0;
        int max = 0;
        // These stay null until the first successful range read. If a range read fails, the
        // previous index's range remains the fallback; with no earlier value, a missing min or max
        // key makes Integer.parseInt(null) throw NumberFormatException.
        String defaultminCC = null;
        String defaultmaxCC = null;
        for (int i = 0; i < 100; ++i) {
            sc = new SymbologyConfig(i);
            // Indexes in neither group are skipped entirely, with no decoder read and no write.
            switch(i) {
                // symbologies configured with flags, min and max length
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                case 15:
                case 17:
                case 18:
                case 26:
                case 27:
                case 31:
                case 35:
                case 36:
                case 38:
                case 39:
                case 40:
                case 47:
                case 48:
                case 49: {
                    writeCustom = true;
                    try {
                        // Reading the current config first keeps the fields this method does not
                        // set at the decoder's values. The allowed range is fetched as the
                        // fallback strings for the min and max preferences.
                        decoder.getSymbologyConfig(sc);
                        defaultminCC = Integer.toString(decoder.getSymbologyMinRange(i));
                        defaultmaxCC = Integer.toString(decoder.getSymbologyMaxRange(i));
                    } catch (DecoderException e) {
                        // A failed read is reported, but sc.a is still set below, so the index is
                        // still written with the preference values.
                        onDecoderError(e);
                    }
                    sc.a = 7;
                    break;
                }
                // symbologies configured with flags only
                case 9:
                case 10:
                case 16:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 28:
                case 29:
                case 30:
                case 32:
                case 33:
                case 34:
                case 43:
                case 44:
                case 45:
                case 51:
                case 53: {
                    writeCustom = true;
                    try {
                        // Flags-only indexes read the current config so the write at the end
                        // changes only sc.b and sends the rest back unchanged.
                        decoder.getSymbologyConfig(sc);
                    } catch (DecoderException e) {
                        onDecoderError(e);
                    }
                    sc.a = 1;
                    break;
                }
                default: {
                    writeCustom = false;
                    break;
                }
            }
            if(writeCustom) {
                switch (i) {
                    case 17: {
                        // config is an int, and each |= with a long literal is a compound
                        // assignment that narrows the result back to int. Every mask used here
                        // fits in 32 bits, so no bit is lost.
                        config = preferences.getBoolean("sym_qr_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_qr_sys_num_transmit_enable", false) ? 0x40L : 0;
                        // The stored string takes precedence, and the decoder's range is only the
                        // default when the key is absent. A non-numeric stored value throws
                        // NumberFormatException out of this method.
                        min = Integer.parseInt(preferences.getString("sym_qr_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_qr_max", defaultmaxCC));
                        break;
                    }
                    case 15: {
                        config = preferences.getBoolean("sym_pdf417_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_pdf417_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_pdf417_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_pdf417_max", defaultmaxCC));
                        break;
                    }
                    case 1: {
                        // The bits mirror those applySymbologies reads from sc.b. With the values
                        // it seeds (enable, system-number transmit and start/stop transmit true),
                        // config becomes 0x1 | 0x40 | 0x8 = 0x49.
                        config = preferences.getBoolean("sym_codabar_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_codabar_check_enable", false) ? 0x2L : 0;
                        config |= preferences.getBoolean("sym_codabar_check_transmit_enable", false) ? 0x4L : 0;
                        config |= (preferences.getBoolean("sym_codabar_sys_num_transmit_enable", false) ? 0x40L : 0);
                        config |= preferences.getBoolean("sym_codabar_start_stop_transmit_enable", false) ? 0x8L : 0;
                        config |= preferences.getBoolean("sym_codabar_concatenate_enable", false) ? (int) 0x20000000L : 0;
                        min = Integer.parseInt(preferences.getString("sym_codabar_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_codabar_max", defaultmaxCC));
                        break;
                    }
                    case 3: {
                        config = preferences.getBoolean("sym_code128_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_code128_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_code128_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_code128_max", defaultmaxCC));
                        break;
                    }
                    case 4: {
                        // For example, enable, check and full ASCII stored as true give 0x1 | 0x2
                        // | 0x20 = 0x23.
                        config = preferences.getBoolean("sym_code39_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_code39_check_enable", false) ? 0x2L : 0;
                        config |= preferences.getBoolean("sym_code39_check_transmit_enable", false) ? 0x4L : 0;
                        config |= preferences.getBoolean("sym_code39_start_stop_transmit_enable", false) ? 0x8L : 0;
                        config |= preferences.getBoolean("sym_code39_append_enable", false) ? 0x10L : 0;
                        config |= preferences.getBoolean("sym_code39_fullascii_enable", false) ? 0x20L : 0;
                        min = Integer.parseInt(preferences.getString("sym_code39_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_code39_max", defaultmaxCC));
                        break;
                    }
                    case 2:
                    {
                        config = preferences.getBoolean("sym_code11_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_code11_check_enable", false) ? 0x2L : 0;
                        min = Integer.parseInt(preferences.getString("sym_code11_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_code11_max", defaultmaxCC));
                        break;
                    }
                    case 6: {
                        config = preferences.getBoolean("sym_code93_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_code93_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_code93_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_code93_max", defaultmaxCC));
                        break;
                    }
                    case 7: {
                        config = preferences.getBoolean("sym_composite_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_composite_sys_num_transmit_enable", false) ? 0x40L : 0;
                        // The UPC composite bit comes from a key applySymbologies never writes, so
                        // it is 0 whenever that key is absent.
                        config |= preferences.getBoolean("sym_composite_upc_enable", false) ? (int) 0x2000L : 0;
                        min = Integer.parseInt(preferences.getString("sym_composite_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_composite_max", defaultmaxCC));
                        break;
                    }
                    case 8: {
                        config = preferences.getBoolean("sym_datamatrix_enable", false) ? 1 : 0;
                        min = Integer.parseInt(preferences.getString("sym_datamatrix_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_datamatrix_max", defaultmaxCC));
                        break;
                    }
                    case 13: {
                        config = preferences.getBoolean("sym_micropdf_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_micropdf_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_micropdf_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_micropdf_max", defaultmaxCC));
                        break;
                    }
                    case 12: {
                        config = preferences.getBoolean("sym_maxicode_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_maxicode_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_maxicode_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_maxicode_max", defaultmaxCC));
                        break;
                    }
                    case 18: {
                        // RSS has no 0x1 enable. All three sub-types on give 0x2000000 | 0x1000000
                        // | 0x800000 = 0x3800000, and adding system-number transmit makes it
                        // 0x3800040.
                        config = preferences.getBoolean("sym_rss_rss_enable", false) ? (int) 0x2000000L : 0;
                        config |= preferences.getBoolean("sym_rss_rsl_enable", false) ? (int) 0x1000000L : 0;
                        config |= preferences.getBoolean("sym_rss_rse_enable", false) ? (int) 0x800000L : 0;
                        config |= preferences.getBoolean("sym_rss_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_rss_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_rss_max", defaultmaxCC));
                        break;
                    }
                    case 0: {
                        config = preferences.getBoolean("sym_aztec_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_aztec_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_aztec_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_aztec_max", defaultmaxCC));
                        break;
                    }
                    case 38: {
                        config = preferences.getBoolean("sym_chinapost_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_chinapost_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_chinapost_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_chinapost_max", defaultmaxCC));
                        break;
                    }
                    case 39: {
                        config = preferences.getBoolean("sym_koreapost_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_koreapost_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_koreapost_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_koreapost_max", defaultmaxCC));
                        break;
                    }
                    case 40:{
                        config = preferences.getBoolean("sym_telepen_enable", false) ? 1 : 0;
                        // The old-style bit comes from a key applySymbologies does not write, so
                        // it is 0 when that key is absent.
                        config |= (preferences.getBoolean("sym_telepen_telepen_old_style_enable", false) ? 0x4000000L : 0);
                        config |= (preferences.getBoolean("sym_telepen_sys_num_transmit_enable", false) ? 0x40L : 0);
                        min = Integer.parseInt(preferences.getString("sym_telepen_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_telepen_max", defaultmaxCC));
                        break;
                    }
                    case 48:{
                        config = preferences.getBoolean("sym_hanxin_enable",false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_hanxin_sys_num_transmit_enable",false) ? 0x40L: 0;
                        min = Integer.parseInt(preferences.getString("sym_hanxin_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_hanxin_max", defaultmaxCC));
                        break;
                    }
                    case 49:{
                        config = preferences.getBoolean("sym_gridmatrix_enable",false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_gridmatrix_sys_num_transmit_enable",false) ? 0x40L: 0;
                        min = Integer.parseInt(preferences.getString("sym_gridmatrix_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_gridmatrix_max", defaultmaxCC));
                        break;
                    }
                    case 34: {
                        config = preferences.getBoolean("sym_code32_enable",false) ? 1 : 0;
                        break;
                    }
                    case 33: {
                        config = preferences.getBoolean("sym_trioptic_enable",false) ? 1 : 0;
                        break;
                    }
                    case 32: {
                        config = preferences.getBoolean("sym_tlcode39_enable",false) ? 1 : 0;
                        break;
                    }
                    case 26:{
                        config = preferences.getBoolean("sym_iata25_enable",false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_iata25_sys_num_transmit_enable",false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_iata25_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_iata25_max", defaultmaxCC));
                        break;
                    }
                    case 27:{
                        config = preferences.getBoolean("sym_codablock_enable",false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_codablock_sys_num_transmit_enable",false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_codablock_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_codablock_max", defaultmaxCC));
                        break;
                    }
                    case 31:{
                        config = preferences.getBoolean("sym_msi_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_msi_check_transmit_enable", false) ? 0x4L : 0;
                        config |= preferences.getBoolean("sym_msi_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_msi_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_msi_max", defaultmaxCC));
                        break;
                    }
                    case 35:{
                        config = preferences.getBoolean("sym_strt25_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_strt25_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_strt25_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_strt25_max", defaultmaxCC));
                        break;
                    }
                    case 36:{
                        config = preferences.getBoolean("sym_matrix25_enable", false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_matrix25_sys_num_transmit_enable", false) ? 0x40L : 0;
                        min = Integer.parseInt(preferences.getString("sym_matrix25_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_matrix25_max", defaultmaxCC));
                        break;
                    }
                    case 47: {
                        config = preferences.getBoolean("sym_gs1_128_enable",false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_gs1_128_sys_num_transmit_enable",false) ? 0x40L : 0);
                        min = Integer.parseInt(preferences.getString("sym_gs1_128_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_gs1_128_max", defaultmaxCC));
                        break;
                    }
                    case 53: {
                        config = preferences.getBoolean("sym_talbemex_enable",false) ? 1 : 0;
                        config |= preferences.getBoolean("sym_talbemex_check_enable",false) ? 0x2L : 0;
                        config |= preferences.getBoolean("sym_talbemex_check_transmit_enable",false) ? 0x4L : 0;
                        config |= preferences.getBoolean("sym_talbemex_sys_num_transmit_enable",false) ? 0x40L : 0;
                        preferences.getBoolean("sym_talbemex_compatible_enable",false);
                        // The payload mask 0x3000000 covers both the enhanced bit 0x1000000 and
                        // the native bit 0x2000000, so enabling payload sets both of them whatever
                        // those two keys hold. The mode flag 512 is 0x200.
                        config |= preferences.getBoolean("sym_talbemex_enhanced_enable",false) ? 0x1000000L  :0;
                        config |= preferences.getBoolean("sym_talbemex_native_enable",false) ? 0x2000000L: 0;
                        config |= preferences.getBoolean("sym_talbemex_payload_enable",false) ? 0x3000000L: 0;
                        config |= preferences.getBoolean("sym_talbemex_mode_enable",false) ? 512L: 0;
                        break;
                    }
                    case 23: {
                        // Indexes 16, 23, 24, 25, 28, 29, 30, 44, 45 and 51 all read the single
                        // sym_post_config value, and each sets 1 only for its own number. For
                        // example, "7" enables index 23 and writes 0 to the others, so at most one
                        // of them is enabled at a time.
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 7) ? 1 : 0;
                        break;
                    }
                    case 24: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 30) ? 1 : 0;
                        break;
                    }
                    case 28: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 3) ? 1 : 0;
                        break;
                    }
                    case 29: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 5) ? 1 : 0;
                        break;
                    }
                    case 30: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 4) ? 1 : 0;
                        break;
                    }
                    case 44: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 10) ? 1 : 0;
                        break;
                    }
                    case 45: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 9) ? 1 : 0;
                        break;
                    }
                    case 51: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 29) ? 1 : 0;
                        break;
                    }
                    case 43: {
                        config = preferences.getBoolean("sym_couponcode_enable",false) ? 1 : 0;
                        break;
                    }
                    // Selection "1" enables this index. sym_aus_interpret_mode 1, 2 or 3 then adds
                    // bit 20, 21 or 22, and any other mode adds nothing. For example, selection 1
                    // with mode 2 gives 1 | 0x200000 = 0x200001.
                    case 25: {
                        int selection = Integer.parseInt(preferences.getString("sym_post_config", "0"));
                        config = (selection == 1) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_auspost_bar_output_enable", false)) ? 0 : 0;
                        int auspost_interpretation_selection = Integer.parseInt(preferences.getString("sym_aus_interpret_mode", "0"));
                        switch (auspost_interpretation_selection) {
                            case 0:
                                break;
                            case 1: {
                                config |= 1 << 20;
                                break;
                            }
                            case 2: {
                                config |= 1 << 21;
                                break;
                            }
                            case 3: {
                                config |= 1 << 22;
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    // The addenda and translate bits come from keys applySymbologies never writes,
                    // so they are 0 whenever those keys are absent. Only enable and the two
                    // transmit flags are reset each session.
                    case 19: {
                        config = preferences.getBoolean("sym_upca_enable", false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_upca_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_upca_sys_num_transmit_enable", false) ? 0x40L : 0);
                        config |= (preferences.getBoolean("sym_upca_addenda_separator_enable", false) ? (int) 0x400L : 0);
                        config |= (preferences.getBoolean("sym_upca_2_digit_addenda_enable", false) ? (int) 0x80L : 0);
                        config |= (preferences.getBoolean("sym_upca_5_digit_addenda_enable", false) ? (int) 0x100L : 0);
                        config |= (preferences.getBoolean("sym_upca_addenda_required_enable", false) ? (int) 0x200L : 0);
                        config |= (preferences.getBoolean("sym_translate_upca_to_ean13_enable", false) ? (int) 0x200000L : 0);
                        break;
                    }
                    case 20: {
                        config = preferences.getBoolean("sym_upce0_enable", false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_upce0_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_upce0_sys_num_transmit_enable", false) ? 0x40L : 0);
                        config |= (preferences.getBoolean("sym_upce0_upce_expanded_enable", false) ? (int) 0x800L : 0);
                        config |= (preferences.getBoolean("sym_upce0_addenda_separator_enable", false) ? (int) 0x400L : 0);
                        config |= (preferences.getBoolean("sym_upce0_2_digit_addenda_enable", false) ? (int) 0x80L : 0);
                        config |= (preferences.getBoolean("sym_upce0_5_digit_addenda_enable", false) ? (int) 0x100L : 0);
                        config |= (preferences.getBoolean("sym_upce0_addenda_required_enable", false) ? (int) 0x200L : 0);
                        break;
                    }
                    // UPC-E1 is enabled through bit 0x1000 rather than bit 0x1, and no other flag
                    // is set for it.
                    case 21: {
                        config = preferences.getBoolean("sym_upce1_upce1_enable", false) ? (int) 0x1000L : 0;
                        break;
                    }
                    case 22: {
                        config = preferences.getBoolean("sym_isbt_enable", false) ? 1 : 0;
                        break;
                    }
                    case 9: {
                        config = preferences.getBoolean("sym_ean8_enable", false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_ean8_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_ean8_sys_num_transmit_enable", false) ? 0x40L : 0);
                        config |= (preferences.getBoolean("sym_ean8_addenda_separator_enable", false) ? (int) 0x400L : 0);
                        config |= (preferences.getBoolean("sym_ean8_2_digit_addenda_enable", false) ? (int) 0x80L : 0);
                        config |= (preferences.getBoolean("sym_ean8_5_digit_addenda_enable", false) ? (int) 0x100L : 0);
                        config |= (preferences.getBoolean("sym_ean8_addenda_required_enable", false) ? (int) 0x200L : 0);
                        break;
                    }
                    case 10: {
                        config = preferences.getBoolean("sym_ean13_enable", false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_ean13_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_ean13_sys_num_transmit_enable", false) ? 0x40L : 0);
                        config |= (preferences.getBoolean("sym_ean13_addenda_separator_enable", false) ? (int) 0x400L : 0);
                        config |= (preferences.getBoolean("sym_ean13_2_digit_addenda_enable", false) ? (int) 0x80L : 0);
                        config |= (preferences.getBoolean("sym_ean13_5_digit_addenda_enable", false) ? (int) 0x100L : 0);
                        config |= (preferences.getBoolean("sym_ean13_addenda_required_enable", false) ? (int) 0x200L : 0);
                        break;
                    }
                    case 11: {
                        config = preferences.getBoolean("sym_int25_enable", false) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_int25_check_enable", false) ? 0x2L : 0);
                        config |= (preferences.getBoolean("sym_int25_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_int25_sys_num_transmit_enable", false) ? 0x40L : 0);
                        min = Integer.parseInt(preferences.getString("sym_int25_min", defaultminCC));
                        max = Integer.parseInt(preferences.getString("sym_int25_max", defaultmaxCC));
                        break;
                    }
                    // Index 16 is enabled only when sym_post_config is "6", and its two transmit
                    // flags are added whether or not it is enabled.
                    case 16: {
                        config = (Integer.parseInt(preferences.getString("sym_post_config", "0")) == 6) ? 1 : 0;
                        config |= (preferences.getBoolean("sym_postnet_check_transmit_enable", false) ? 0x4L : 0);
                        config |= (preferences.getBoolean("sym_postnet_sys_num_transmit_enable", false) ? 0x40L : 0);
                        break;
                    }
                    case 5:
                    case 37:
                    case 41:
                    case 42:
                    case 46: {
                        config = 0;
                        break;
                    }

                    default:
                        // An index with no case here gets sc.a = 0, so neither write branch below
                        // runs for it.
                        sc.a = 0;
                        config = 0;
                        break;
                }
                // Min and max reach the decoder only for the full group. For example, Code 39 with
                // stored "4" and "48" writes sc.c = 4 and sc.d = 48 alongside the bits.
                if (sc.a == 7) {
                    sc.b = config;
                    sc.c = min;
                    sc.d = max;
                    try {
                        decoder.setSymbologyConfig(sc);
                    }
                    catch (DecoderException e) {
                        onDecoderError(e);
                    }
                } else if (sc.a == 1) {
                    sc.b = config;
                    try {
                        decoder.setSymbologyConfig(sc);
                    }
                    catch (DecoderException e) {
                        e.printStackTrace();
                        onDecoderError(e);
                    }
                }
            }
        }
    }

    /**
     * Runs on decodeThread. It connects the decoder library once, then polls the static flags
     * until loopRunning is cleared or a newer thread replaces it, starting one wait per accepted
     * trigger press.
     */
    public class DecodeLoop implements Runnable {
        @Override
        public void run() {
            // The decoder library is connected on this thread, once per loop, before any wait can
            // start.
            if (decoder != null) {
                // connect to decoder library
                try {
                    // A failed connect is reported, and the loop still starts.
                    decoder.connectDecoderLibrary();
                } catch (DecoderException e) {
                    onDecoderError(e);
                }
            }

            // The identity check retires an older loop as soon as a newer thread is stored in
            // decodeThread. loopRunning is static, so clearing it stops every loop at once.
            while (loopRunning && decodeThread == Thread.currentThread()) {
                // One wait per accepted press: the press raises decodeActive, the loop waits up to
                // decodeTimeoutMs (10000 ms by default) and then clears both flags. A held trigger
                // therefore gets a single wait, and the next wait needs a release and a new press.
                if (decodeActive && !decodeBusy) {
                    decodeBusy = true;
                    // Records a thrown wait so that the catch alone reports it and the status
                    // report after the wait is skipped.
                    boolean waitFailed = false;
                    try {
                        // wait for decode
                        if (!multiDecodeWait)
                            decoder.waitForDecodeTwo(decodeTimeoutMs, decodeResult);
                        else
                            decoder.waitMultipleDecode(decodeTimeoutMs);
                    } catch (DecoderException e) {
                        waitFailed = true;
                        onDecoderError(e);
                    }
                    if (!multiDecodeWait && !waitFailed) {
                        onDecoderError(new DecoderException(24, "No data available."));
                    }
                    // decodeActive is cleared here as well as on release, so a long hold never
                    // starts a second wait.
                    decodeBusy = false;
                    decodeActive = false;
                }
            }
        }
    }

    /**
     * Turns an exception into a scan result whose status carries e.a and the message; no data is
     * set on the RhinoScanData here. With a null listener the status is dropped, and a listener of
     * another type throws ClassCastException.
     */
    public final void onDecoderError(DecoderException e) {
        RhinoScanData rhinoScanData = new RhinoScanData();
        rhinoScanData.status = new RhinoScanStatus(e.a, e.getMessage());
        if (listener != null) {
            ((RhinoBarcodePlugin) listener).handleScanResult(rhinoScanData);
        }
    }

    /**
     * Called only during the first seeding. It reads the decoder's OCR mode, template set and user
     * template and stores them as strings that applyOcrSettings parses back.
     */
    public final void saveOcrSettings() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        boolean  doOCR = true;
        int mode = 0;
        int template = -1;
        String ocr_user_template = null;
        try {
            mode = decoder.getOCRMode();
            template = decoder.getOCRTemplates();
            byte[] bb = decoder.getOCRUserTemplate();
            for (int i = 0; i < bb.length; i++) {
                byte b = bb[i];
            }
            // Each byte becomes unsigned lowercase hex without padding, followed by a comma; for
            // example {1, 3, -1} gives "1,3,ff,", and deleteCharAt drops the last comma. An empty
            // template makes that index -1, which throws StringIndexOutOfBoundsException that this
            // catch does not handle.
            StringBuilder sb = new StringBuilder();
            for (byte b : bb) {
                sb.append(String.format("%x,", b & 0xff));
            }
            sb.deleteCharAt(sb.length()-1);
            Object o = "sb = " + sb;
            ocr_user_template = sb.toString();
        }
        catch (DecoderException e) {
            onDecoderError(e);
            doOCR = false;
        }

        if (doOCR) {
            // OCR is stored as disabled in both branches; only the mode and template values
            // differ.
            editor.putBoolean("sym_ocr_enable", false);
            editor.putString("sym_ocr_mode_config", Integer.toString(mode));
            editor.putString("sym_ocr_template_config", Integer.toString(template));
            editor.putString("sym_ocr_user_template", ocr_user_template);
        }
        else {
            editor.putBoolean("sym_ocr_enable", false);
            editor.putString("sym_ocr_mode_config", Integer.toString(0));
            editor.putString("sym_ocr_template_config", Integer.toString(1));
            editor.putString("sym_ocr_user_template", "1,3,7,7,7,7,7,7,7,7,0");
        }
        // commit returns only after the write finishes, unlike apply, so these keys are on disk
        // before the apply calls in the key handler read them.
        editor.commit();
    }

    /**
     * Any of the three setters can throw DecoderException, and the key handler's catch then skips
     * the apply calls after this one. When keys are absent, mode and template default to "0" and
     * the user template to the same fallback saveOcrSettings writes.
     */
    public final void applyOcrSettings() throws DecoderException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        int mode = Integer.parseInt(preferences.getString("sym_ocr_mode_config", "0"));
        int template = Integer.parseInt(preferences.getString("sym_ocr_template_config", "0"));
        String user_template = preferences.getString("sym_ocr_user_template", "1,3,7,7,7,7,7,7,7,7,0");
        // Each comma-separated entry is the unsigned hex saveOcrSettings writes, e.g. "ff" gives
        // -1; an empty string still yields one empty entry, which throws NumberFormatException.
        String[] tpl = user_template.split(",");
        byte[] template_val = new byte[tpl.length];
        int idx = 0;
        // A do-while needs at least one entry. split drops trailing empty strings, so a value made
        // only of commas gives zero entries and the first access throws
        // ArrayIndexOutOfBoundsException. Entries above ff keep only their low 8 bits: "1ff" is
        // 511 and casts to -1.
        do {
            template_val[idx] = (byte) Integer.parseInt(tpl[idx], 16);
            idx++;
        }
        while (idx != tpl.length);
        for (int i = 0; i < template_val.length; i++) {
            byte b = template_val[i];
        }
        // The mode, then the template set, then the user template bytes are written, in that
        // order.
        decoder.setOCRMode(mode);
        decoder.setOCRTemplates(template);
        decoder.setOCRUserTemplate(template_val);
    }

    /**
     * The defaults "3" and "2" match the values the key handler seeds. exposureMode is kept in the
     * static field, so the next session's first setExposureMode uses it before this method runs
     * again.
     */
    public final void applyLightsAndExposure() throws NumberFormatException, DecoderException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int mode = Integer.parseInt(preferences.getString("lightsConfig", "3"));
        decoder.setLightsMode(mode);
        exposureMode = Integer.parseInt(preferences.getString("ExposureModeSettings", "2"));
        decoder.setExposureMode(exposureMode);
    }

    /**
     * Seeds the timeout, window, centering, debug window, search limit, wait mode and multiread
     * count keys that applyDecodeSettings reads.
     */
    public final void saveDecodeWindowSettings() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        // Stored in seconds. applyDecodeSettings multiplies it by 1000, giving 10000 ms.
        editor.putString("decoding_pref_decode_timeout", Integer.toString(10));
        boolean get_dw = true;
        boolean show_dw = false;
        DecodeWindowing.DecodeWindow dw = new DecodeWindowing.DecodeWindow();
        int dw_mode = 0;
        // The three reads share one try, so a failure in any of them leaves get_dw false. All
        // window keys then take the fixed values, even if the window itself was read successfully.
        try {
            decoder.getDecodeWindow(dw);
            dw_mode = decoder.getDecodeWindowMode();
            show_dw = decoder.getShowDecodeWindow() > 0 ? true : false;
        }
        catch (DecoderException e) {
            onDecoderError(e);
            get_dw = false;
        }

        if (!get_dw) {
            editor.putString("decode_window_upper_left_x", Integer.toString(386));
            editor.putString("decode_window_upper_left_y", Integer.toString(290));
            editor.putString("decode_window_lower_right_x", Integer.toString(446));
            editor.putString("decode_window_lower_right_y", Integer.toString(350));
            editor.putBoolean("decode_centering_enable", false);
            editor.putString("decode_centering_mode", Integer.toString(0));
            editor.putBoolean("decode_debug_window_enable", false);
        }
        else
        {
            editor.putString("decode_window_upper_left_x", Integer.toString(dw.a));
            editor.putString("decode_window_upper_left_y", Integer.toString(dw.b));
            editor.putString("decode_window_lower_right_x", Integer.toString(dw.c));
            editor.putString("decode_window_lower_right_y", Integer.toString(dw.d));
            // Centering counts as enabled for any positive window mode; for example, mode 2 stores
            // true and "2", while mode 0 stores false and "0".
            editor.putBoolean("decode_centering_enable", (dw_mode > 0));
            editor.putString("decode_centering_mode", Integer.toString(dw_mode));
            editor.putBoolean("decode_debug_window_enable", show_dw);
        }

        // These three keys are fixed and do not depend on the decoder. Wait config "0" keeps
        // applyDecodeSettings on single-decode waits.
        editor.putString("decode_search_limit", Integer.toString(800));
        editor.putString("decode_wait_for_decode_config", Integer.toString(0));
        editor.putString("decode_multiread_count", Integer.toString(2));
        editor.commit();
    }

    /**
     * Reads the keys saveDecodeWindowSettings seeds and pushes them to the decoder. It also
     * updates decodeTimeoutMs and multiDecodeWait, which DecodeLoop reads, and multiReadCount.
     */
    public final void applyDecodeSettings() throws DecoderException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        int timeout = Integer.parseInt(preferences.getString("decoding_pref_decode_timeout", Integer.toString(10)));
        // For example, a stored "10" gives 10000 ms and "0" gives 0. A value above 2147483 seconds
        // overflows the int product.
        decodeTimeoutMs = timeout * 1000;
        DecodeWindowing.DecodeWindow dw = new DecodeWindowing.DecodeWindow();
        boolean use_dw = preferences.getBoolean("decode_centering_enable", false);
        // The mode defaults to "2" when the key is absent, while the seeding stores the decoder's
        // own mode.
        int dw_mode = Integer.parseInt(preferences.getString("decode_centering_mode", "2"));
        dw.a = Integer.parseInt(preferences.getString("decode_window_upper_left_x", "0"));
        dw.b = Integer.parseInt(preferences.getString("decode_window_upper_left_y", "0"));
        dw.c = Integer.parseInt(preferences.getString("decode_window_lower_right_x", "0"));
        dw.d = Integer.parseInt(preferences.getString("decode_window_lower_right_y", "0"));
        int show_dw = (preferences.getBoolean("decode_debug_window_enable", false) == true ? 1:0);
        // The window mode is always written. The window corners and the debug display flag are
        // sent only when centering is enabled.
        if (use_dw) {
            decoder.setDecodeWindowMode(dw_mode);
            decoder.setDecodeWindow(dw);
            decoder.setShowDecodeWindow(show_dw);
        }
        else {
            decoder.setDecodeWindowMode(dw_mode);
        }

        String timeout_str = preferences.getString("decode_search_limit", "800");
        // The string comes from "decode_search_limit" (800 as seeded) and is sent as the decode
        // attempt limit. A non-numeric value throws NumberFormatException before that setter runs.
        int decode_limit = Integer.parseInt(timeout_str);
        decoder.setDecodeAttemptLimit(decode_limit);

        String timeout1_str = preferences.getString("decode_wait_for_decode_config", "0");

        int multi_decode_limit = Integer.parseInt(timeout1_str);
        // Only "1" turns on multi-decode waits. The seeded "0", or any other value, keeps
        // DecodeLoop on waitForDecodeTwo.
        multiDecodeWait = multi_decode_limit == 1 ? true:false;

        // The key's default here is "1", while the seeded value is 2.
        timeout1_str = preferences.getString("decode_multiread_count", "1");
        multiReadCount = Integer.parseInt(timeout1_str);

        // A freshly constructed DecodeOptions is sent. None of its fields are set from preferences
        // in this method.
        DecodeOptions decodeOptions = new DecodeOptions();

        decoder.setDecodeOptions(decodeOptions);
    }

}
