/*
 * Writes each picker selection into the line item's orderedQuantity, so the value named position
 * is treated as a quantity, not a list index.
 */
package q.a.a.a.c.u1.a.b.returnproduct;

import app.trip.details.PositionCallback;
import returns.model.ReturnLineItem;

public final  class ReturnQuantityListener implements PositionCallback {

    public final ReturnLineItem returnItem;

    @Override
    public void onPositionSelected(int position) {
        this.returnItem.orderedQuantity = position;
    }

    public ReturnQuantityListener(ReturnLineItem returnItem) {
        this.returnItem = returnItem;
    }
}
