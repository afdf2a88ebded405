/*
 * A predicate that ignores the list it is tested with. It reports whether the local
 * cold_chain_cancellation table holds any row for the trip id given at construction. To decide
 * this, it reads every matching row into a ColdChainExpiryDetail and then tests only whether the
 * list is empty.
 */
package q.a.a.b.coldchain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ColdChainExpiryDao;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class TripCancellationExistsPredicate<T> implements Predicate<List> {

    public final ColdChainExpiryRepository repository;

    public final String tripId;

    public TripCancellationExistsPredicate(final ColdChainExpiryRepository repository, final String tripId) {
        super();
        this.repository = repository;
        this.tripId = tripId;
    }

    @Override
    public boolean test(final List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final ColdChainExpiryDao dataSource = this.repository.localStore.dataSource;
        final SQLiteDatabase database = dataSource.readableDatabase();
        final ArrayList list = new ArrayList<>();
        // The trip id is bound as a query argument rather than spliced into the SQL. One matching
        // row or more makes test return true.
        final Cursor cursor = database.rawQuery("select * from cold_chain_cancellation where tripId = ?", new String[]{this.tripId});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                list.add(dataSource.toColdChainExpiryDetail(cursor));
            }
        }
        cursor.close();
        return !list.isEmpty();
    }
}
