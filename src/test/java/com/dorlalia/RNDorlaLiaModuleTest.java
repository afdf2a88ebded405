/*
 * Drives the module as JavaScript would: it builds a notification map, shows it, then removes it
 * by its id. Each promise's outcome is read through a CompletableFuture, and what the app posted
 * is checked through Robolectric's shadow of the notification manager.
 */
package com.dorlalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.server.StandInTest;

/**
 * The React Native host creates the module and calls its methods: a notification that JavaScript
 * shows is posted, and removing it by its id takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class RNDorlaLiaModuleTest extends StandInTest {

    @Test
    public void shownNotificationIsPostedUntilRemoved() throws Exception {
        RNDorlaLiaModule module = new RNDorlaLiaModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap notification = Arguments.createMap();
        notification.putString("id", "order-42");
        notification.putString("title", "New order");
        notification.putString("message", "Order 42 is ready for pickup");
        // The shadow records what the module posts, so its size counts the notifications currently
        // shown.
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        CompletableFuture<Object> shown = new CompletableFuture<>();
        module.showNotification(notification, new FuturePromise(shown));
        // getNow returns null while the future is unsettled, so this also checks that
        // showNotification resolved the promise before returning.
        assertEquals(true, shown.getNow(null));
        assertEquals(1, notifications.size());
        // The string id maps to the int notification id through its hashCode, so the posted
        // notification is found under that number.
        Notification posted = notifications.getNotification("order-42".hashCode());
        assertEquals("New order", posted.extras.getString(Notification.EXTRA_TITLE));

        CompletableFuture<Object> removed = new CompletableFuture<>();
        module.removeNotification("order-42", new FuturePromise(removed));
        assertEquals(true, removed.getNow(null));
        assertEquals(0, notifications.size());
    }

    /**
     * Adapts a bridge Promise to a CompletableFuture: resolve completes it with the value, and
     * reject completes it exceptionally, so getNow would then throw a CompletionException.
     */
    private static final class FuturePromise implements com.facebook.react.bridge.Promise {
        private final CompletableFuture<Object> result;

        FuturePromise(CompletableFuture<Object> result) {
            this.result = result;
        }

        @Override
        public void resolve(Object value) {
            result.complete(value);
        }

        @Override
        public void reject(Throwable throwable) {
            result.completeExceptionally(throwable);
        }
    }
}
