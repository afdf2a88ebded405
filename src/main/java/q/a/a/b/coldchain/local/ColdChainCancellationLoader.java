/*
 * On subscription, reads all rows of cold_chain_cancellation from the readable database and
 * converts each with the DAO. It emits them as one list, which is empty when the table has no
 * rows.
 */
package q.a.a.b.coldchain.local;

import android.database.Cursor;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ColdChainExpiryDao;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ColdChainCancellationLoader<T> implements SingleOnSubscribe {

    public ColdChainCancellationLoader(final ColdChainCancellationLocalStore store) {
        super();
        this.store = store;
    }

    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final ColdChainExpiryDao dataSource = store.dataSource;
        final SQLiteDatabase database = dataSource.readableDatabase();
        final ArrayList list = new ArrayList<>();
        final Cursor cursor = database.rawQuery("select * from cold_chain_cancellation;", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                list.add(dataSource.toColdChainExpiryDetail(cursor));
            }
        }
        cursor.close();
        // The cursor is closed before emitting. An exception thrown earlier in the query or
        // conversion escapes subscribe, which Single.create turns into onError.
        it.onSuccess(list);
    }

    public final ColdChainCancellationLocalStore store;
}
