/*
 * Checks that a closed-module status emitted through PickingApi's events reaches a listener added
 * there, with its event type and message intact, and that it stops arriving once that listener is
 * removed.
 */
package com.norlevio.ern.api;

import static org.junit.Assert.assertEquals;

import com.norlevio.ern.model.PickingStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/**
 * The picking mini app closes: the status it sends over the bridge reaches the native listener
 * registered through PickingApi, until that listener is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingApiTest extends StandInTest {

    @Test
    public void closedStatusReachesTheListenerUntilRemoved() {
        List<PickingStatus> closed = new ArrayList<>();
        // The returned UUID is the handle that removal takes later; closed::add collects each
        // delivered status in order.
        UUID listener = PickingApi.events().addPickingModuleClosedEventListener(closed::add);

        PickingApi.events().emitPickingModuleClosed(new PickingStatus.Builder("ERROR").message("MISSING_AUTH_TOKEN").build());
        assertEquals(1, closed.size());
        assertEquals("ERROR", closed.get(0).getEventType());
        assertEquals("MISSING_AUTH_TOKEN", closed.get(0).getMessage());

        PickingApi.events().removePickingModuleClosedEventListener(listener);
        // A second emit after removal must leave the list at one entry, so a listener still
        // registered would show as two.
        PickingApi.events().emitPickingModuleClosed(new PickingStatus.Builder("PICK_CANCEL").build());
        assertEquals(1, closed.size());
    }
}
