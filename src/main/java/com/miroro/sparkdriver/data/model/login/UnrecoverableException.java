/*
 * A login error throwable carrying a required error code string. Equals, hashCode and toString all
 * depend only on that code.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnrecoverableException extends LoginErrorType {
  private final String errorCode;

  public final String getErrorCode() {
    return this.errorCode;
  }

  public UnrecoverableException(String errorCode) {
    // The null marker only selects the delegating superclass constructor and has no other effect.
    super((DefaultConstructorMarker)null);
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    this.errorCode = errorCode;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UnrecoverableException) {
        UnrecoverableException that = (UnrecoverableException)other;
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
    // Matches equals by hashing only the code; the null check cannot fire for objects built
    // through the constructor, which rejects null.
    return value != null ? value.hashCode() : 0;
  }

  public String toString() {
    return "UnrecoverableException(errorCode=" + this.errorCode + ")";
  }
}
