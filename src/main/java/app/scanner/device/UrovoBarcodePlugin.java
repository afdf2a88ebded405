/*
 * Drives the Urovo reader library on devices whose manufacturer is exactly Urovo. attach both
 * detects the device and starts the read service, so isAvailable only reports the flag that attach
 * set. enable and disable pass straight to the reader. scanReceiver turns a scan broadcast's type
 * byte and raw bytes into a label name and a string for the host plugin. The Activity lifecycle
 * hooks and the controller setters do nothing.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import app.scanner.lifecycle.ScanActivityListener;
import urovo.reader.UrovoBarcodeReader;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import java.util.HashMap;
import java.util.Map;

public class UrovoBarcodePlugin implements ScannerDevice,ScanActivityListener {
    /**
     * Keys are the byte values of single ASCII characters, as carried in the broadcast's
     * barcodeType extra. A code missing from the map yields a null label type.
     */
    public static final Map<Byte,String> labelTypeByCode = new HashMap<>();
    static {
        labelTypeByCode.put("E".getBytes()[0],"LABEL-TYPE-UPCE0"); //E: UPCE
        labelTypeByCode.put("c".getBytes()[0],"LABEL-TYPE-UPCA"); //c: UPCA
        labelTypeByCode.put("j".getBytes()[0],"LABEL-TYPE-CODE128"); //j: Code 128;
        labelTypeByCode.put("d".getBytes()[0],"LABEL-TYPE-EAN13"); // d: EAN13
        labelTypeByCode.put("D".getBytes()[0],"LABEL-TYPE-EAN8"); // D: EAN8
        labelTypeByCode.put("}".getBytes()[0],"GS1-DATABAR-EXP"); // }: GS1-DATABAR-EXP
        labelTypeByCode.put("s".getBytes()[0],"QR Code"); // s: QRCODE
        labelTypeByCode.put("r".getBytes()[0],"PDF417"); // r: PDF417
        labelTypeByCode.put("y".getBytes()[0],"GS1 DataBar"); // y: GS1 DataBar
        labelTypeByCode.put("w".getBytes()[0],"Datamatrix"); // w: DataMatrix
    }

    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcodeStr = "";
            String labelType = "N/A";
            try {
                // A missing barcodeType extra reads as byte 0, which is not a key, so labelType
                // becomes null.
                byte barcodeType = intent.getByteExtra("barcodeType",(byte)0x00);
                labelType = labelTypeByCode.get(barcodeType);
                byte[] barcode = intent.getByteArrayExtra("barcode");
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android. If the barcode extra is missing, new String(null) throws, the catch
                // sends an empty string, and labelType keeps the value already looked up.
                barcodeStr = new String(barcode);
            } catch (Exception e) {
                // unreadable scan data: send an empty barcode
                barcodeStr = "";
            }

            ((WMBarcodeScannerPlugin) host).sendScanEvent(barcodeStr,labelType);
        }
    };
    public static final int[] barcodeTypeFilter= { 6 } ;
    public static final int[] scanModeFilter = { 1 };


    public UrovoBarcodeReader urovoReader;

    public PluginHandle host;
    public boolean enabled =false;

    @Override
    public void attach(Context act) {

        int paramCount = 11;

        // The match is case-sensitive, so on any other manufacturer attach leaves enabled false
        // and urovoReader null.
        if (Build.MANUFACTURER.equals("Urovo")) {
            enabled = true;
            urovoReader = new UrovoBarcodeReader();
            urovoReader.initBarcodeReader(act, 0, barcodeTypeFilter, true, false, false, scanModeFilter,
                        null, paramCount);
            urovoReader.startBarcodeReadService();
        }
    }
    @Override
    public void onDestroy(Activity act) {}
    @Override
    public void onPause(Activity act) {}
    @Override
    public void onResume(Activity act) {}

    @Override
    public void enable() {
        // Requires urovoReader, which exists only after attach has run on a Urovo device; the same
        // holds for disable.
        urovoReader.enable();
    }

    @Override
    public void disable() {
        urovoReader.disable();
    }
    @Override
    public boolean isAvailable() {
        return enabled;
    }
    @Override
    public void setActive(boolean enabled) {}
    @Override
    public void setController(ScannerManager listener) {}
    @Override
    public void setDataBarStrict(Boolean b) {}
    @Override
    public void setResultListener(PluginHandle host) {
        this.host = host;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    @Override
    public int getType() {
        return 2;
    }
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return(false);
    }
}
