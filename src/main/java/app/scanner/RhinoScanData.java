package app.scanner;

import com.norneno.scannersdk.RhinoScanStatus;

/** One scan of the Rhino device decoder: its status, the raw label type and the data read. */
public class RhinoScanData {
    public RhinoScanStatus status;
    public String rawLabelType;
    public String data;
}
