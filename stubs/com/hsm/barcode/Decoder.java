/*
 * Stand-in for the Honeywell SwiftDecoder's com.hsm.barcode.Decoder, the imager of a Honeywell/Rhino
 * handheld. The device is not rebuilt: this machine has no imager, so connecting fails with a
 * DecoderException and a wait for a decode ends with "no data"; settings are kept as given and read
 * back. Only the members that the app calls.
 */
package com.hsm.barcode;

public class Decoder {
    private final DecodeWindowing.DecodeWindow window = new DecodeWindowing.DecodeWindow();
    private int windowMode;
    private int showWindow;
    private int ocrMode;
    private int ocrTemplates;
    private byte[] ocrUserTemplate = new byte[0];

    public void connectDecoderLibrary() throws DecoderException {
        throw new DecoderException(1, "No decoder on this device.");
    }

    public void waitForDecodeTwo(int timeoutMs, DecodeResult result) throws DecoderException {
        throw new DecoderException(24, "No data available.");
    }

    public void waitMultipleDecode(int timeoutMs) throws DecoderException {
        throw new DecoderException(24, "No data available.");
    }

    /**
     * Returns 0 here, where the real decoder reports the imager's image size.
     */
    public int getImageWidth() throws DecoderException {
        return 0;
    }

    public int getImageHeight() throws DecoderException {
        return 0;
    }

    /**
     * Exposure, lights, attempt limit and options are ignored here; the real decoder applies them
     * to the imager.
     */
    public void setExposureSettings(int[] settings) throws DecoderException {
    }

    public void setExposureMode(int mode) throws DecoderException {
    }

    public void setLightsMode(int mode) throws DecoderException {
    }

    /**
     * Leaves config untouched here, where the real decoder fills it with current or default
     * settings.
     */
    public void getSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    public void getSymbologyConfigDefaults(SymbologyConfig config) throws DecoderException {
    }

    public void setSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    /**
     * Returns 0 for any symbology, rather than its real length limits.
     */
    public int getSymbologyMinRange(int symbology) throws DecoderException {
        return 0;
    }

    public int getSymbologyMaxRange(int symbology) throws DecoderException {
        return 0;
    }

    public int getOCRMode() throws DecoderException {
        return ocrMode;
    }

    public void setOCRMode(int mode) throws DecoderException {
        ocrMode = mode;
    }

    public int getOCRTemplates() throws DecoderException {
        return ocrTemplates;
    }

    public void setOCRTemplates(int templates) throws DecoderException {
        ocrTemplates = templates;
    }

    public byte[] getOCRUserTemplate() throws DecoderException {
        return ocrUserTemplate;
    }

    public void setOCRUserTemplate(byte[] template) throws DecoderException {
        ocrUserTemplate = template;
    }

    public void getDecodeWindow(DecodeWindowing.DecodeWindow into) throws DecoderException {
        into.a = window.a;
        into.b = window.b;
        into.c = window.c;
        into.d = window.d;
    }

    public void setDecodeWindow(DecodeWindowing.DecodeWindow from) throws DecoderException {
        window.a = from.a;
        window.b = from.b;
        window.c = from.c;
        window.d = from.d;
    }

    public int getDecodeWindowMode() throws DecoderException {
        return windowMode;
    }

    public void setDecodeWindowMode(int mode) throws DecoderException {
        windowMode = mode;
    }

    public int getShowDecodeWindow() throws DecoderException {
        return showWindow;
    }

    public void setShowDecodeWindow(int show) throws DecoderException {
        showWindow = show;
    }

    public void setDecodeAttemptLimit(int limitMs) throws DecoderException {
    }

    public void setDecodeOptions(DecodeOptions options) throws DecoderException {
    }
}
