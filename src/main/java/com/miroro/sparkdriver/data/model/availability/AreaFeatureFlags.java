/*
 * Holds a per-area flag object; its one boolean field has no accessor here.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

public class AreaFeatureFlags implements Serializable {
    private Boolean showCancelPopup;
}
