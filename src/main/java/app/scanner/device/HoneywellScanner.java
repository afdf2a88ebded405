/*
 * Drives a Honeywell AIDC barcode reader. attach creates the manager asynchronously, then
 * configures, registers and claims the reader, and only after a successful claim marks the device
 * connected and offers it to the ScannerManager. Pulling the hardware trigger starts a decode.
 * Each decoded barcode has its AIM and code identifiers turned into a key for typeNames, and the
 * matching label type is sent with the data to the plugin handle. onPause releases the reader,
 * onResume claims it again, and onDestroy unregisters and closes both the reader and the manager.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.UnsupportedPropertyException;
import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import app.scanner.lifecycle.ScanActivityListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the Honeywell Barcode laser scanner
 */
public class HoneywellScanner implements ScannerDevice, ScanActivityListener, com.honeywell.aidc.BarcodeReader.BarcodeListener, com.honeywell.aidc.BarcodeReader.TriggerListener
{

    /**
     * Set through setController. If it is still null when the create callback fires, the device is
     * never registered with the manager.
     */
    public ScannerManager controller;
    public PluginHandle pluginHandle;
    /**
     * Becomes true only after claim succeeds in attach and is never reset, so isAvailable reflects
     * that first successful claim.
     */
    public boolean connected = false;
    public com.honeywell.aidc.BarcodeReader honeywellScanner;
    public com.honeywell.aidc.AidcManager scannerManager;
    /**
     * Keys are the second character of the AIM identifier, or the two-letter keys that
     * onBarcodeEvent builds for EAN and UPC variants.
     */
    public static final Map<String, String> typeNames;

    public HoneywellScanner()
    {

    }

    @Override
    public void attach(Context context)
    {
        // Kept because inside the anonymous callback 'this' refers to the callback, not the
        // scanner.
        final ScannerDevice self = this;
        // Creation finishes later on a callback, so the reader and manager fields stay null until
        // then. The null checks in onPause, onResume and onDestroy cover that gap.
        com.honeywell.aidc.AidcManager.create(context, new com.honeywell.aidc.AidcManager.CreatedCallback() {
            @Override
            public void onCreated(com.honeywell.aidc.AidcManager aidcManager) {
                scannerManager = aidcManager;
                honeywellScanner = scannerManager.createBarcodeReader();
                honeywellScanner.addBarcodeListener(HoneywellScanner.this);
                try {
                    // Sets the trigger control mode. A reader that does not support the property
                    // skips it and setup continues.
                    honeywellScanner.setProperty("TRIG_CONTROL_MODE", "autoControl");
                } catch (UnsupportedPropertyException ex) {
                    // pass
                }
                honeywellScanner.addTriggerListener(HoneywellScanner.this);
                Map<String, Object> settings = new HashMap<>();

                // One Boolean variable is reused: the first block turns symbologies and
                // check-digit transmission on, and the second turns three symbologies off. PDF417
                // and window mode are set to TRUE directly even though they come after the switch
                // to FALSE.
                Boolean boo = Boolean.TRUE;
                settings.put("DEC_CODE128_ENABLED", boo);
                settings.put("DEC_GS1_128_ENABLED", boo);
                settings.put("DEC_QR_ENABLED", boo);
                settings.put("DEC_CODE39_ENABLED", boo);
                settings.put("DEC_DATAMATRIX_ENABLED", boo);
                settings.put("DEC_UPCA_ENABLE", boo);
                settings.put("DEC_UPCA_CHECK_DIGIT_TRANSMIT", boo);
                settings.put("DEC_EAN8_ENABLED", boo);
                settings.put("DEC_EAN8_CHECK_DIGIT_TRANSMIT", boo);
                settings.put("DEC_EAN13_ENABLED", boo);
                settings.put("DEC_EAN13_CHECK_DIGIT_TRANSMIT", boo);

                boo = Boolean.FALSE;

                settings.put("DEC_AZTEC_ENABLED", boo);
                settings.put("DEC_CODABAR_ENABLED", boo);
                settings.put("DEC_I25_ENABLED", boo);
                settings.put("DEC_PDF417_ENABLED", Boolean.TRUE);
                settings.put("DEC_CODE39_MAX_LENGTH", 10);
                settings.put("DEC_WINDOW_MODE", Boolean.TRUE);


                honeywellScanner.setProperties(settings);
                try {
                    // If claim throws ScannerUnavailableException, the device stays unconnected
                    // and is never added to the controller.
                    honeywellScanner.claim();
                    connected = true;
                    // Passing true lets the manager make this the active device if it has none
                    // yet.
                    if (controller != null) controller.addDevice(self, true);
                    try {
                        // The light is turned off right after claiming. A not-claimed error here
                        // is ignored.
                        honeywellScanner.light(false);
                    } catch (ScannerNotClaimedException ex) {
                        // pass
                    }
                } catch (ScannerUnavailableException ex) {
                    // pass
                }
            }
        });
    }

    @Override
    public int getType()
    {
        return 2;
    }

    @Override
    public void setActive(boolean isActive)
    {

    }

    @Override
    public void onDestroy(Activity activity)
    {
        if (honeywellScanner != null)
        {
            honeywellScanner.removeBarcodeListener(this);
            honeywellScanner.removeTriggerListener(this);
            honeywellScanner.close();
        }

        if (scannerManager != null) scannerManager.close();
    }

    @Override
    public void setController(ScannerManager scannerController)
    {
        this.controller = scannerController;
    }

    @Override
    public void setResultListener(PluginHandle listener)
    {
        this.pluginHandle = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

    }

    @Override
    public void enable()
    {

    }

    @Override
    public void disable()
    {

    }

    @Override
    public void setDataBarStrict(Boolean dataBarStrict)
    {

    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent)
    {
        return false;
    }

    @Override
    public boolean isAvailable()
    {
        return connected;
    }

    @Override
    public void onPause(Activity activity)
    {
        // Releasing allows onResume to claim the reader again. Nothing is released while attach
        // has not yet created the reader.
        if (honeywellScanner != null) honeywellScanner.release();
    }

    @Override
    public void onResume(Activity activity)
    {
        if (honeywellScanner != null)
        {
            try
            {
                honeywellScanner.claim();
            } catch (ScannerUnavailableException e)
            {
                // pass
            }
        }
    }

    @Override
    public void onTriggerEvent(com.honeywell.aidc.TriggerStateChangeEvent triggerEvent)
    {
        boolean status = triggerEvent.getState();
        // Only a pressed trigger (state true) starts a decode; a release returns early.
        if (!triggerEvent.getState()) return;
        try
        {
            honeywellScanner.light(false);
            honeywellScanner.aim(true);
            boolean keepCallback = true;
            // Scanner exceptions are swallowed, so a trigger pull on an unclaimed reader does
            // nothing.
            honeywellScanner.decode(keepCallback);
        } catch (ScannerNotClaimedException ex)
        {
        } catch (ScannerUnavailableException ex)
        {
        }
    }

    @Override
    public void onFailureEvent(com.honeywell.aidc.BarcodeFailureEvent scannerFailureEvent)
    {
        // A failed read produces no event for the plugin.
        scannerFailureEvent.toString();
    }

    @Override
    public void onBarcodeEvent(com.honeywell.aidc.BarcodeReadEvent barcodeEvent)
    {
        String id = barcodeEvent.getBarcodeData();
        if (pluginHandle != null)
        {
            // By default the key is the AIM identifier's second character. For example, ']A0'
            // gives 'A', which maps to Code 39.
            String typeCode = barcodeEvent.getAimId().substring(1,2);
            String aId = barcodeEvent.getAimId();
            String hId = barcodeEvent.getCodeId();
            // ']E4' and ']E0' share 'E' as their second character, so they get separate keys.
            // ']E0' is split further by the code ID: 'd' gives 'Ed' (EAN-13), 'E' gives 'EE'
            // (UPC-E) and 'c' gives 'Ec' (UPC-A). An ']E0' with any other code ID keeps the key
            // 'E', which has no entry and is sent as Unknown.
            if (aId.equals("]E4"))
            {
                typeCode = "E4";
            } else if (aId.equals("]E0"))
            {
                if (hId.equals("d"))
                {
                    typeCode = "Ed";
                } else if (hId.equals("E"))
                {
                    typeCode = "EE";
                } else if (hId.equals("c"))
                {
                    typeCode = "Ec";
                }
            }

            String symbology = typeNames.get(typeCode);
            // 'Unknown' here is mixed case, unlike the UNKNOWN used by the other devices.
            if (symbology == null) symbology = "Unknown";
            id = barcodeEvent.getBarcodeData();
            ((WMBarcodeScannerPlugin) pluginHandle).sendScanEvent(id, symbology);
        }
    }

    static
    {
        typeNames = new HashMap<String, String>();
        typeNames.put("A", "LABEL-TYPE-CODE39");
        typeNames.put("C", "LABEL-TYPE-CODE128");
        typeNames.put("EE", "LABEL-TYPE-UPCE0");
        typeNames.put("Ed", "LABEL-TYPE-EAN13");
        typeNames.put("Ec", "LABEL-TYPE-UPCA");
        typeNames.put("E4", "LABEL-TYPE-EAN8");
        typeNames.put("d", "Datamatrix");
        typeNames.put("e", "GS1 DataBar");
        typeNames.put("L", "PDF417");
        typeNames.put("Q", "QR Code");
    }
}
