package m1.z;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;

import androidx.arch.core.internal.SafeIterableMap.IteratorWithAdditions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Controller class for the saved state registry of a {@link SavedStateOwner}.
 */
public final class SavedStateController {

    public final SavedStateOwner owner;
    public final a savedStateRegistry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        savedStateRegistry = new a();
    }

    /**
     * Restores previously saved state. Must be called while the owner's lifecycle is still
     * in its initialization stage.
     *
     * @param savedState previously saved state, may be null.
     * @throws IllegalStateException if the owner's lifecycle has left its initialization stage
     *                               or the registry was already restored.
     */
    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // The state check comes before any observer is added, so a call after initialization
        // throws without touching the lifecycle.
        if (((LifecycleRegistry) lifecycle).b_3 != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        a registry = savedStateRegistry;
        // A second call throws here, because the flag is only set at the end of a successful first
        // call.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // If savedState is null, nothing is read and the registry keeps whatever restored
            // bundle it already had.
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // The flag is set last, so a throw on an earlier line leaves the registry restorable
        // again.
        registry.c = true;
    }

    /**
     * Writes the restored state and the state of every registered provider into the given bundle.
     */
    public void performSave(Bundle outBundle) {
        a registry = savedStateRegistry;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        IteratorWithAdditions iterator = registry.a_4.b();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Providers are written after the restored bundle, so a provider key that also exists
            // in the restored state replaces the old entry.
            components.putBundle((String) entry.getKey(), ((a.b) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
