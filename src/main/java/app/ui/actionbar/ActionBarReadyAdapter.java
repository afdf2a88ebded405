/*
 * Wraps a FieldAgentClient action bar listener in the UIManager listener type; the wrapped
 * listener is fixed at construction and exposed as a public final field.
 */
package app.ui.actionbar;

import net.brivovex.sdk.FieldAgentClient;
import net.brivovex.ui.UIManager;

/**
 * Implements {@link net.brivovex.ui.UIManager.OnActionBarReadyListener} around a
 * {@link FieldAgentClient.OnActionBarReadyListener}.
 */
public final class ActionBarReadyAdapter implements UIManager.OnActionBarReadyListener {

    public final FieldAgentClient.OnActionBarReadyListener listener;

    public ActionBarReadyAdapter(FieldAgentClient.OnActionBarReadyListener listener) {

        this.listener = listener;
    }

}
