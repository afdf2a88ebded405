/*
 * Request or reply for the scanner service, where method is a string, parsed as JSON by Scanner in
 * replies and callbacks, and params a map of extra values. It is parceled as two writeValue
 * entries, method then params, and CREATOR reads them back in that order.
 */
package app.scanner.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ScannerMessage implements Parcelable {
    public String method = null;
    public Map<String, Object> params = null;

    public ScannerMessage() {

    }

    public ScannerMessage(String method) {
        this.method = method;
    }

    public int describeContents() {
        return 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(method);
        dest.writeValue(params);
    }

    public static Parcelable.Creator<ScannerMessage> CREATOR = new Parcelable.Creator<ScannerMessage>() {
        public ScannerMessage createFromParcel(Parcel in) {
            ScannerMessage scannerMessage = new ScannerMessage();
            // The anonymous Creator's class loader resolves any parceled types inside params; a
            // first value that is not a String throws ClassCastException.
            scannerMessage.method = (String) in.readValue(getClass().getClassLoader());
            scannerMessage.params = (Map<String, Object>) in.readValue(getClass().getClassLoader());
            return scannerMessage;
        }

        public ScannerMessage[] newArray(int size) {
            return new ScannerMessage[size];
        }
    };
}
