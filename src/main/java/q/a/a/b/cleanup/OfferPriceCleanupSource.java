/*
 * Holds the offer price DAO from which OfferPriceCleanupTask opens its writable database; a null
 * DAO throws at construction.
 */
package q.a.a.b.cleanup;

import app.database.OfferPriceDao;
import kotlin.jvm.internal.Intrinsics;

public final class OfferPriceCleanupSource {
    public final OfferPriceDao dataSource;

    public OfferPriceCleanupSource(OfferPriceDao offerPriceDataSource) {
        Intrinsics.checkNotNullParameter(offerPriceDataSource, "offerPriceDataSource");
        this.dataSource = offerPriceDataSource;
    }
}
