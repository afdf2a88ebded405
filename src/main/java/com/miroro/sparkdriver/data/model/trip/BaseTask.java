/*
 * Declares a serializable contract for task objects that expose a string identifier.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

public interface BaseTask extends Serializable {

    String getId();
}
