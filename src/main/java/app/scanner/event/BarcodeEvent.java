/*
 * Event carrying one decoded barcode: its data and its honeywellId and aimId identifiers, taken
 * from the strings of a scanner.barcodeEvent message; its source is the Scanner.
 */
package app.scanner.event;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public final class BarcodeEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    public String data;
    public String honeywellId;
    public String aimId;
    public BarcodeEvent(Object source, String data, String charset, String honeywellId, String aimId, String timestamp, String bounds) {
        super(source);

        this.data = data;
        this.honeywellId = honeywellId;
        this.aimId = aimId;

        // A null bounds string skips parsing; otherwise it must split into exactly four
        // semicolon-separated parts, or no part is read.
        if (bounds != null) {
            String[] parts = bounds.split(";");
            if (parts.length == 4) {
                List<Point> bounds2 = new ArrayList<Point>();
                for (int i = 0; i < 4; ++i) {
                    // Each part must be x,y with two integers: "10,20" gives Point(10,20), while
                    // "10" or "10,a" adds nothing, so the list may hold fewer than four points.
                    String[] coords = parts[i].split(",");

                    if (coords.length == 2) {
                        try {
                            bounds2.add(new Point(Integer.parseInt(coords[0]), Integer.parseInt(coords[1])));
                        } catch (NumberFormatException e) {
                            // Malformed coordinates are skipped.
                        }
                    }
                }

                bounds2.size();
            }
        }
    }
}
