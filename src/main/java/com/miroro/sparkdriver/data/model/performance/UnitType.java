/*
 * Three unit kinds a ValueDetails may carry. They are parcelled by constant name.
 */
package com.miroro.sparkdriver.data.model.performance;

public enum UnitType {
  PERCENT, STAR, INTEGER;
}
