/*
 * Stand-in for the Electrode Native container's LaunchConfig (part of the React Native host that
 * loads the picking mini app; no registry serves it): how a mini app screen is shown. Only the
 * members that the activities call.
 */
package com.altenia.api.impl.core;

public class LaunchConfig {
    public enum TRANSITION {
        FADE
    }

    private TRANSITION navigationTransition;

    public void setNavigationTransition(TRANSITION navigationTransition) {
        this.navigationTransition = navigationTransition;
    }

    public TRANSITION getNavigationTransition() {
        return navigationTransition;
    }
}
