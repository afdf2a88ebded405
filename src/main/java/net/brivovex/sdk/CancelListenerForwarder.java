package net.brivovex.sdk;

import net.brivovex.core.JobManager;

// This class simplifies the forwarding of job canceling listener events to the client.
public class CancelListenerForwarder implements JobManager.OnJobCanceledListener {

    /**
     * Must be non-null. Both JobManager callbacks are passed straight through with unchanged
     * arguments, on whatever thread JobManager calls them.
     */
    public final FieldAgentClient.OnJobCanceledListener listener;

    public CancelListenerForwarder(FieldAgentClient.OnJobCanceledListener listener) {
        this.listener = listener;
    }

    @Override
    public void onJobCanceled(boolean canceled, String message) {
        listener.onJobCanceled(canceled, message);
    }

    @Override
    public void onUserAuthenticationFailed() {

        listener.onUserAuthenticationFailed();
    }
}
