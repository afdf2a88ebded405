/*
 * Sits between the split install manager and one installer screen. It is the listener registered
 * with the manager: an update with status 5 runs a one-shot completion callback and unregisters,
 * and every other update goes to an optional stateListener. Callers set onInstalled and register
 * this object before they start an install.
 */
package app.installer;

import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleInstaller implements SplitInstallStateUpdatedListener {
    /**
     * One-shot callback, set to null after it runs, so a repeated status-5 update finds nothing to
     * call.
     */
    public Function0<Unit> onInstalled;
    /**
     * Receives forwarded updates; while it is null, those updates are dropped.
     */
    public SplitInstallStateUpdatedListener stateListener;
    public final SplitInstallManager splitInstallManager;

    public ModuleInstaller(SplitInstallManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.splitInstallManager = manager;
    }

    @Override // com.google.android.play.core.listener.StateUpdatedListener
    public void onStateUpdate(SplitInstallSessionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Status 5 means the module is installed; other states go to the listener
        if (state.status() == 5) {
            Function0<Unit> function0 = this.onInstalled;
            if (function0 != null) {
                function0.invoke();
            }
            // Unregistering ends this installer's updates, so one install fires the callback only
            // once.
            this.splitInstallManager.unregisterListener(this);
            this.onInstalled = null;
            return;
        }
        StateUpdatedListener stateUpdatedListener = this.stateListener;
        if (stateUpdatedListener != null) {
            stateUpdatedListener.onStateUpdate(state);
        }
    }
}
