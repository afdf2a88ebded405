/*
 * Scanner device for a board-attached serial scanner, used only when the device manufacturer
 * string matches a fixed value. attach registers with the ScannerManager; on a matching device it
 * then starts and pulses the board and opens the serial port one second later on a Handler. The
 * volume keys act as the scan trigger: the first press clears the serial buffer and the release
 * sends a stop. Decoded text arrives in onData from the serial controller, and its type string is
 * matched to a label type and passed to the plugin handle.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import app.board.BoardController;
import app.scanner.lifecycle.ScanActivityListener;
import app.serial.MessageListener;
import app.serial.SerialPortController;

public class InnowiScanner implements ScannerDevice, ScanActivityListener, MessageListener
{

    public SerialPortController innowiScanner;
    public BoardController innowiHandle;
    public ScannerManager controller;
    public PluginHandle pluginHandle;
    /**
     * Stays false until isAvailable finds a matching manufacturer. attach reads it, so
     * registration passes false unless isAvailable ran first.
     */
    public boolean innowiDevice;
    /**
     * Records that a volume key press is in progress, so repeated ACTION_DOWN events while the key
     * is held do not clear the buffer again.
     */
    public Boolean scanPressed;

    public InnowiScanner()
    {
        innowiDevice = false;
        scanPressed = false;
    }

    public void attach(final Context context)
    {
        // ScannerManager adds a device only when the flag is true, so a false flag here never
        // makes this the active device.
        if (controller != null)
            controller.addDevice(this, innowiDevice);

        innowiHandle = new BoardController(context);
        innowiScanner = new SerialPortController(this);

        if (Build.MANUFACTURER.equals("Innowi"))
        {
            innowiHandle.startBoard();
            innowiHandle.pulseBoard();
            // new Handler() binds to the calling thread's looper, so attach must run on a thread
            // that has one.
            Handler scannerHandler = new Handler();
            Runnable scannerRunner = new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        if (innowiScanner != null)
                            innowiScanner.open(context);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            // The port opens 1000 ms after the board starts. An exception from open is only
            // printed.
            scannerHandler.postDelayed(scannerRunner, 1000);
        }
    }

    public boolean onKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();

        // The first press clears
        // the buffer, and repeats while the key is held fall through.
        if (((keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyAction == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyAction == KeyEvent.ACTION_DOWN)) && !scanPressed)
        {
            if (innowiScanner != null)
                innowiScanner.clearBuffer();
            scanPressed = true;
            return true;
        }
        // A release ends the scan only if a press was recorded; it clears the flag and sends the
        // stop through disable.
        if (((keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyAction == KeyEvent.ACTION_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyAction == KeyEvent.ACTION_UP)) && scanPressed)
        {
            scanPressed = false;
            disable();
            return true;
        }
        // Volume key events are reported as handled; other keys go on to other handlers.
        if (((keyCode != KeyEvent.KEYCODE_VOLUME_UP || keyAction != KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN || keyAction != KeyEvent.ACTION_DOWN)) || !scanPressed)
        {
            return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        }
        // Reached only by a repeated volume ACTION_DOWN while a press is already recorded. The
        // event is consumed without clearing the buffer again.
        return true;
    }

    public int getType()
    {
        return 2;
    }

    public void enable()
    {
        // Enabling only clears the serial buffer; nothing else is started here.
        if (innowiScanner != null)
            innowiScanner.clearBuffer();
    }

    public void disable()
    {
        try
        {
            // sendStop failures are printed and ignored, so onPause and onDestroy can call disable
            // without it throwing.
            if (innowiScanner != null)
                innowiScanner.sendStop();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean isAvailable()
    {
        // The manufacturer check only ever sets innowiDevice to true; nothing sets it back to
        // false.
        if (Build.MANUFACTURER.equals("Innowi"))
            innowiDevice = true;

        return innowiDevice;
    }

    public void onPause(Activity activity)
    {
        disable();
    }

    public void onResume(Activity activity)
    {

    }

    public void onDestroy(Activity activity)
    {
        // Scanning stops before the port is closed. The field is then nulled, so the delayed
        // opener and the key handling skip the closed port.
        disable();
        try
        {
            if (innowiScanner != null)
            {
                innowiScanner.close();
                innowiScanner = null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs even when closing the port threw. attach must have run first, because innowiHandle
        // is created there.
        innowiHandle.stopBoard();
    }

    public void setController(ScannerManager scannerController)
    {
        this.controller = scannerController;
    }

    public void setResultListener(PluginHandle listener)
    {
        this.pluginHandle = listener;
    }

    public void setActive(boolean isActive)
    {

    }

    public void setDataBarStrict(Boolean dataBarStrict)
    {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

    }

    public void onData(String data, String type)
    {
        String symbology;

        // The tests run in order and the first match wins: 'EAN-13' is caught before the broader
        // 'EAN' that maps to EAN-8. Any other type starting with 'Cod', such as 'Code 93', becomes
        // UNKNOWN before the case-sensitive single-letter substring checks are reached.
        if (type.contains("UPC-A")) {
            symbology = "LABEL-TYPE-UPCA";
        } else if (type.contains("UPC-E")) {
            symbology = "LABEL-TYPE-UPCE0";
        } else if (type.contains("Code 39")) {
            symbology = "LABEL-TYPE-CODE39";
        } else if (type.contains("Code 128")) {
            symbology = "LABEL-TYPE-CODE128";
        } else if (type.contains("EAN-13")) {
            symbology = "LABEL-TYPE-EAN13";
        } else if (type.contains("EAN")) {
            symbology = "LABEL-TYPE-EAN8";
        } else if (type.contains("ITF")) {
            symbology = "LABEL-TYPE-GTIN";
        } else if (type.startsWith("Cod")) {
            symbology = "UNKNOWN";
        } else if (type.contains("d")) {
            symbology = "Datamatrix";
        } else if (type.contains("e")) {
            symbology = "GS1 DataBar";
        } else if (type.contains("Q")) {
            symbology = "QR Code";
        } else if (type.contains("L")) {
            symbology = "PDF417";
        } else {
            symbology = "UNKNOWN";
        }
        ((WMBarcodeScannerPlugin) pluginHandle).sendScanEvent(data, symbology);
    }

}
