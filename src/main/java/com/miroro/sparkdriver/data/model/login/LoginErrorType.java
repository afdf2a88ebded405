/*
 * Base throwable for login failures; the marker constructor just delegates to the no-argument one.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginErrorType extends Throwable {
  public LoginErrorType() {
  }

  public LoginErrorType(DefaultConstructorMarker marker) {
    this();
  }
}
