/*
 * Declares a typed event API whose single shared implementation is reached through static
 * accessors; listeners register by event name constant and get a UUID back that later removes
 * them. Requests currently declares no operations, so its implementation carries no behavior.
 */
package com.norlevio.ern.api;

import com.norlevio.ern.model.PickingStatus;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeEvent;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeEventListener;
import com.lanletra.electrode.reactnative.bridge.None;

import java.util.UUID;

public final class PickingApi {
  private PickingApi() {}

  /**
   * Returns the same instance on every call, created once when the class initializes.
   */
  public static Events events() {
    return EVENTS;
  }

  public static Requests requests() {
    return REQUESTS;
  }

  /**
   * Each event has a name constant used by both add and emit, so listeners hear only emits under
   * that same name.
   */
  public interface Events {
    String EVENT_AUTH_TOKEN_REFRESHED = "com.norlevio.ern.api.event.authTokenRefreshed";
    UUID addAuthTokenRefreshedEventListener(ElectrodeBridgeEventListener<String> eventListener);
    ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removeAuthTokenRefreshedEventListener(UUID listenerId);
    void emitAuthTokenRefreshed(String data);

    String EVENT_AUTH_TOKEN_EXPIRED = "com.norlevio.ern.api.event.authTokenExpired";
    UUID addAuthTokenExpiredEventListener(ElectrodeBridgeEventListener<None> eventListener);
    ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removeAuthTokenExpiredEventListener(UUID listenerId);
    void emitAuthTokenExpired();

    String EVENT_PICKING_MODULE_CLOSED = "com.norlevio.ern.api.event.pickingModuleClosed";
    UUID addPickingModuleClosedEventListener(ElectrodeBridgeEventListener<PickingStatus> eventListener);
    ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removePickingModuleClosedEventListener(UUID listenerId);
    void emitPickingModuleClosed(PickingStatus data);
  }

  public interface Requests {
  }

  private static final Events EVENTS = new PickingEvents();
  private static final Requests REQUESTS = new PickingRequests();
}
