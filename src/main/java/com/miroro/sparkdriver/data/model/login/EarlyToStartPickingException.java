/*
 * A throwable login error that carries an error code. Two instances are equal, and hash alike,
 * whenever their codes match; stack trace and message play no part.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EarlyToStartPickingException extends LoginErrorType {
  private final String errorCode;

  public final String getErrorCode() {
    return this.errorCode;
  }

  public EarlyToStartPickingException(String errorCode) {
    // The marker-taking superclass constructor only delegates to the no-argument one, so passing
    // null is expected and carries no meaning.
    super((DefaultConstructorMarker)null);
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    this.errorCode = errorCode;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof EarlyToStartPickingException) {
        EarlyToStartPickingException that = (EarlyToStartPickingException)other;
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
    return "EarlyToStartPickingException(errorCode=" + this.errorCode + ")";
  }
}
