/*
 * Maps the cursor's current row to a ColdChainExpiryDetail built from three columns. A missing
 * column makes getColumnIndexOrThrow throw IllegalArgumentException, and a NULL order_id or
 * reasonCode fails the not-null checks before the object is built.
 */
package app.database;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.ColdChainExpiryDetail;

import kotlin.jvm.internal.Intrinsics;

public final class ColdChainExpiryDao extends DatabaseDao {
    
    public final ColdChainExpiryDetail toColdChainExpiryDetail(Cursor cursor) {
        String orderId = cursor.getString(cursor.getColumnIndexOrThrow("order_id"));
        // The cancellation time is read as a long and passed on unchanged.
        long time = cursor.getLong(cursor.getColumnIndexOrThrow("cold_chain_cancellation_time"));
        String reason = cursor.getString(cursor.getColumnIndexOrThrow("reasonCode"));

        Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
        Intrinsics.checkNotNullExpressionValue(reason, "reasonCode");
        return new ColdChainExpiryDetail(orderId, time, reason);
    }
}
