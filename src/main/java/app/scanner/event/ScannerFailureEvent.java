/*
 * Event marking a scanner failure; it keeps only its source, which the Scanner callback sets to
 * itself.
 */
package app.scanner.event;

import java.util.EventObject;

public final class ScannerFailureEvent extends EventObject {
    public ScannerFailureEvent(Object source, String message) {
        super(source);
    }

    private static final long serialVersionUID = 1L;
}
