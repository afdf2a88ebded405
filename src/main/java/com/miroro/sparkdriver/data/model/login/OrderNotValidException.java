/*
 * A login error throwable holding a required error code string. Two instances match on equals and
 * hashCode exactly when their codes are equal strings.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderNotValidException extends LoginErrorType {
  private final String errorCode;

  public final String getErrorCode() {
    return this.errorCode;
  }

  public OrderNotValidException(String errorCode) {
    // Passing a null marker is deliberate; the superclass constructor ignores it and calls its
    // no-argument form.
    super((DefaultConstructorMarker)null);
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    this.errorCode = errorCode;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OrderNotValidException) {
        OrderNotValidException that = (OrderNotValidException)other;
        // Intrinsics.areEqual compares the codes by value, so two separately thrown instances with
        // code "112" are equal.
        if (Intrinsics.areEqual(this.errorCode, that.errorCode)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String value = this.errorCode;
    return value != null ? value.hashCode() : 0;
  }

  public String toString() {
    return "OrderNotValidException(errorCode=" + this.errorCode + ")";
  }
}
