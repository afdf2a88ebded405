/*
 * Lists the known error kinds, each tied to the fixed code string that getCode returns.
 */
package com.miroro.sparkdriver.data.model.login;

public enum ErrorType {
  INVALID_TOKEN("109"),
  EXPIRED_TOKEN("110"),
  ORDER_ESCALATED("111"),
  EARLY_PICKING("113"),
  ORDER_TERMINATED("112");

  private final String code;

  public final String getCode() {
    return this.code;
  }

  private ErrorType(String code) {
    this.code = code;
  }
}
