package m1.z;

import androidx.lifecycle.LifecycleOwner;

/**
 * The owner of a saved state registry.
 */
public interface SavedStateOwner extends LifecycleOwner {
    /**
     * Returns the saved state registry owned by this SavedStateOwner
     *
     * @return The owned saved state registry
     */
    a getSavedStateRegistry();
}
