/*
 * Implements the event API by wrapping each add or emit in a bridge processor keyed by the event's
 * name constant, and each remove in a static id lookup on the bridge holder. Add calls also pass a
 * payload class, while emits pass the payload itself. A caller adds a listener, keeps the returned
 * UUID, and passes it back to remove; emits reach listeners registered under the same name.
 */
package com.norlevio.ern.api;

import com.norlevio.ern.model.PickingStatus;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeEvent;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeEventListener;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeHolder;
import com.lanletra.electrode.reactnative.bridge.EventListenerProcessor;
import com.lanletra.electrode.reactnative.bridge.EventProcessor;
import com.lanletra.electrode.reactnative.bridge.None;

import java.util.UUID;

public final class PickingEvents implements PickingApi.Events {

  @Override
  public UUID addAuthTokenRefreshedEventListener(ElectrodeBridgeEventListener<String> eventListener) {
    // The payload class tells the processor what type to hand the listener; String here matches
    // emitAuthTokenRefreshed.
    EventListenerProcessor<String> eventListenerProcessor = new EventListenerProcessor<>(PickingApi.Events.EVENT_AUTH_TOKEN_REFRESHED, String.class, eventListener);
    return eventListenerProcessor.execute();
  }

  @Override
  public ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removeAuthTokenRefreshedEventListener(UUID listenerId) {
    // Removal uses only the id, so the event name plays no part; the three remove methods make the
    // same call.
    return ElectrodeBridgeHolder.removeEventListener(listenerId);
  }

  @Override
  public void emitAuthTokenRefreshed(String data) {
    EventProcessor<String> eventProcessor = new EventProcessor<>(PickingApi.Events.EVENT_AUTH_TOKEN_REFRESHED, data);
    eventProcessor.execute();
  }

  @Override
  public UUID addAuthTokenExpiredEventListener(ElectrodeBridgeEventListener<None> eventListener) {
    EventListenerProcessor<None> eventListenerProcessor = new EventListenerProcessor<>(PickingApi.Events.EVENT_AUTH_TOKEN_EXPIRED, None.class, eventListener);
    return eventListenerProcessor.execute();
  }

  @Override
  public ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removeAuthTokenExpiredEventListener(UUID listenerId) {
    return ElectrodeBridgeHolder.removeEventListener(listenerId);
  }

  @Override
  public void emitAuthTokenExpired() {
    // This event carries no data, so the payload is null and listeners are typed with None.
    EventProcessor<None> eventProcessor = new EventProcessor<>(PickingApi.Events.EVENT_AUTH_TOKEN_EXPIRED, null);
    eventProcessor.execute();
  }

  @Override
  public UUID addPickingModuleClosedEventListener(ElectrodeBridgeEventListener<PickingStatus> eventListener) {
    // PickingStatus.class must match the type emitPickingModuleClosed sends under this name.
    EventListenerProcessor<PickingStatus> eventListenerProcessor = new EventListenerProcessor<>(PickingApi.Events.EVENT_PICKING_MODULE_CLOSED, PickingStatus.class, eventListener);
    return eventListenerProcessor.execute();
  }

  @Override
  public ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removePickingModuleClosedEventListener(UUID listenerId) {
    return ElectrodeBridgeHolder.removeEventListener(listenerId);
  }

  @Override
  public void emitPickingModuleClosed(PickingStatus data) {
    EventProcessor<PickingStatus> eventProcessor = new EventProcessor<>(PickingApi.Events.EVENT_PICKING_MODULE_CLOSED, data);
    eventProcessor.execute();
  }
}
