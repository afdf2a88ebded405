/*
 * Stand-in for the Electrode Native container's NavigationLaunchConfig (see LaunchConfig): the
 * launch settings of a mini app with navigation, here whether React Native handles a back press on
 * its root screen.
 */
package com.altenia.api.impl.navigation;

import com.altenia.api.impl.core.LaunchConfig;

public class NavigationLaunchConfig extends LaunchConfig {
    private boolean rootBackPressHandledByRN;

    public void setRootBackPressHandledByRN(boolean rootBackPressHandledByRN) {
        this.rootBackPressHandledByRN = rootBackPressHandledByRN;
    }

    public boolean isRootBackPressHandledByRN() {
        return rootBackPressHandledByRN;
    }
}
