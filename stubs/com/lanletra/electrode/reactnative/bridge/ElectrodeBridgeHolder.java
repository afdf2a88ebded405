/*
 * Stand-in for the Electrode Native bridge's ElectrodeBridgeHolder (see None). The real bridge
 * carries events between native code and the React Native mini apps; this one keeps the native
 * listeners by id and hands each emitted event to the listeners of its name, on the caller's
 * thread.
 */
package com.lanletra.electrode.reactnative.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ElectrodeBridgeHolder {
    private static final Map<UUID, String> names = new LinkedHashMap<>();
    private static final Map<UUID, ElectrodeBridgeEventListener<ElectrodeBridgeEvent>> listeners = new LinkedHashMap<>();

    private ElectrodeBridgeHolder() {
    }

    public static synchronized UUID addEventListener(String name, ElectrodeBridgeEventListener<ElectrodeBridgeEvent> listener) {
        UUID id = UUID.randomUUID();
        names.put(id, name);
        listeners.put(id, listener);
        return id;
    }

    public static synchronized ElectrodeBridgeEventListener<ElectrodeBridgeEvent> removeEventListener(UUID id) {
        names.remove(id);
        return listeners.remove(id);
    }

    public static void emitEvent(ElectrodeBridgeEvent event) {
        List<ElectrodeBridgeEventListener<ElectrodeBridgeEvent>> targets = new ArrayList<>();
        synchronized (ElectrodeBridgeHolder.class) {
            for (Map.Entry<UUID, String> entry : names.entrySet()) {
                if (entry.getValue().equals(event.getName())) {
                    targets.add(listeners.get(entry.getKey()));
                }
            }
        }
        for (ElectrodeBridgeEventListener<ElectrodeBridgeEvent> listener : targets) {
            listener.onEvent(event);
        }
    }
}
