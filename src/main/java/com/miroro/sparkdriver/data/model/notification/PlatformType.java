/*
 * Names the push platform a device registration reports.
 */
package com.miroro.sparkdriver.data.model.notification;

public enum PlatformType {
  GCM
}
