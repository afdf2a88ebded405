/*
 * Empty implementation of the request interface, matching its lack of operations.
 */
package com.norlevio.ern.api;

public final class PickingRequests implements PickingApi.Requests {
}
