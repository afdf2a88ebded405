/*
 * A login error throwable that keeps the error code it was created with. Equality and hashing look
 * only at that code and ignore the throwable's own state.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderEscalatedException extends LoginErrorType {
  private final String errorCode;

  public final String getErrorCode() {
    return this.errorCode;
  }

  public OrderEscalatedException(String errorCode) {
    // The marker argument is always null here; the superclass only forwards it to its no-argument
    // constructor.
    super((DefaultConstructorMarker)null);
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    this.errorCode = errorCode;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OrderEscalatedException) {
        OrderEscalatedException that = (OrderEscalatedException)other;
        if (Intrinsics.areEqual(this.errorCode, that.errorCode)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The hash is the code string's own hash, which agrees with equals because equals compares
   * nothing but the code.
   */
  public int hashCode() {
    String value = this.errorCode;
    return value != null ? value.hashCode() : 0;
  }

  public String toString() {
    return "OrderEscalatedException(errorCode=" + this.errorCode + ")";
  }
}
