/*
 * A checked exception hierarchy for location failures. Three subclasses are singletons with fixed
 * messages, built through the mask constructor. Two subclasses wrap a caller's exception through
 * the marker constructor, which keeps it as the cause. Because each singleton is built once, in
 * its class initializer, every throw of it reuses that one object and its stack trace.
 */
package com.miroro.sparkdriver.tracking;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DeviceLocationException extends Exception {

  public static final class LocationProviderDisabledException extends DeviceLocationException {
    public static final LocationProviderDisabledException INSTANCE = new LocationProviderDisabledException();

    private LocationProviderDisabledException() {
      // Mask 2 leaves bit 0 clear (2 & 1 = 0), so the given message is kept rather than replaced
      // with "Unknown error type".
      super("User location providers are disabled.", null, 2);
    }
  }

  public static final class PlayServicesNotAvailableException extends DeviceLocationException {
    public static final PlayServicesNotAvailableException INSTANCE = new PlayServicesNotAvailableException();

    private PlayServicesNotAvailableException() {
      super("PlayServices not available on device, disable location functionality. Unrecoverable.", null, 2);
    }
  }

  public static final class LocationPermissionMissingException extends DeviceLocationException {
    public static final LocationPermissionMissingException INSTANCE = new LocationPermissionMissingException();

    private LocationPermissionMissingException() {
      super("Missing location permission.", null, 2);
    }
  }

  public static final class UnknownPlayServiceErrorException extends DeviceLocationException {
    public UnknownPlayServiceErrorException(Exception exception) {
      // Passing a null marker picks the two-argument super call, so the wrapped exception stays
      // reachable through getCause(). The same message text is used by
      // LastKnownLocationNullException.
      super("Play Service Task.onFailure returned an error", exception, null);
    }
  }

  public static final class LastKnownLocationNullException extends DeviceLocationException {
    public LastKnownLocationNullException(Exception exception) {
      super("Play Service Task.onFailure returned an error", exception, null);
    }
  }

  // Bit 0 of mask drops the message; the cause is never passed on.
  public DeviceLocationException(String message, Throwable throwable, int mask) {
    // The message falls back to "Unknown error type" either when bit 0 is set or when the message
    // is null.
    super((mask & 1) != 0 || message == null ? "Unknown error type" : message, null);
  }

  public DeviceLocationException(String message, Throwable throwable, DefaultConstructorMarker defaultConstructorMarker) {
    super(message, throwable);
  }
}
