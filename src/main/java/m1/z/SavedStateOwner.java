package m1.z;

import m1.s.m;

/**
 * The owner of a saved state registry.
 */
public interface SavedStateOwner extends m {
    /**
     * Returns the saved state registry owned by this SavedStateOwner
     *
     * @return The owned saved state registry
     */
    a getSavedStateRegistry();
}
