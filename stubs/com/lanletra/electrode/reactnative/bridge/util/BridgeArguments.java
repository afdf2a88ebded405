/*
 * Stand-in for the Electrode Native bridge's BridgeArguments (see Bridgeable): a list of models is
 * stored in a Bundle as an array of their Bundles and read back through each model's Bundle
 * constructor. Only the members that the models call.
 */
package com.lanletra.electrode.reactnative.bridge.util;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

import java.util.ArrayList;
import java.util.List;

public final class BridgeArguments {
    private BridgeArguments() {
    }

    public static void updateBundleWithList(List<?> list, Bundle bundle, String key) {
        if (list == null) {
            return;
        }
        Parcelable[] items = new Parcelable[list.size()];
        for (int i = 0; i < items.length; i++) {
            Object item = list.get(i);
            items[i] = item instanceof Bridgeable ? ((Bridgeable) item).toBundle() : (Parcelable) item;
        }
        bundle.putParcelableArray(key, items);
    }

    public static <T> List<T> getList(Parcelable[] items, Class<T> type) {
        if (items == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Parcelable item : items) {
            try {
                list.add(item instanceof Bundle && !type.isInstance(item)
                        ? type.getConstructor(Bundle.class).newInstance(item) : type.cast(item));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName() + " has no Bundle constructor", e);
            }
        }
        return list;
    }
}
