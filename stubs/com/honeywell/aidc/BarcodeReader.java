/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.BarcodeReader (the handheld's scan engine).
 * The device is not rebuilt: there is no scan engine here, so claim() throws
 * ScannerUnavailableException and the engine calls (aim, light, decode) throw
 * ScannerNotClaimedException (nothing can be claimed). Listeners and properties are kept.
 * Only the members that the app calls.
 */
package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BarcodeReader {
    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();

    BarcodeReader() {
    }

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void removeTriggerListener(TriggerListener listener) {
        triggerListeners.remove(listener);
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> values) {
        properties.putAll(values);
    }

    public void claim() throws ScannerUnavailableException {
        throw new ScannerUnavailableException("No Honeywell scan engine on this machine");
    }

    public void release() {
    }

    public void close() {
        release();
        barcodeListeners.clear();
        triggerListeners.clear();
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    private void checkClaimed() throws ScannerNotClaimedException {
        throw new ScannerNotClaimedException("The scanner is not claimed");
    }
}
