/*
 * Stand-in for React Native's ReactMethod (the React Native runtime is the host program that loads
 * the app's native modules; the registry serves none that fits): marks a module method that
 * JavaScript may call.
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
