/*
 * Deletes every row of the offer_price table in one transaction, using the writable database from
 * the DAO held by OfferPriceCleanupSource.
 */
package q.a.a.b.cleanup;

import io.reactivex.functions.Action;
import net.sqlcipher.database.SQLiteDatabase;
import app.util.AppUtilsKt;

public final class OfferPriceCleanupTask implements Action {

    public final OfferPriceCleanupSource source;

    public OfferPriceCleanupTask(OfferPriceCleanupSource offerPriceCleanupSource) {
        this.source = offerPriceCleanupSource;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = this.source.dataSource.writableDatabase();
        db.beginTransaction();
        try {
            // A null where clause and null arguments match all rows.
            db.delete("offer_price", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // A failed delete is logged and not rethrown; the transaction was never marked
            // successful, so endTransaction rolls it back and the Action still completes normally.
            AppUtilsKt.logError("Database", e, "Error on delete tasks");
        } finally {
            db.endTransaction();
        }
    }
}
