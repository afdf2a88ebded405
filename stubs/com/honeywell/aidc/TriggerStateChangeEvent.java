/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.TriggerStateChangeEvent: the scan trigger
 * was pressed (state true) or released. Only the members that the app calls.
 */
package com.honeywell.aidc;

import java.util.EventObject;

public final class TriggerStateChangeEvent extends EventObject {
    private final boolean state;

    public TriggerStateChangeEvent(Object source, boolean state) {
        super(source);
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
