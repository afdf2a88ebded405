/*
 * Reads every row of returns_reason with no filter, maps each one through the data source, and
 * emits the list when its Single is subscribed. Unlike PartialRejectReturnsReasonLoader, it also
 * returns reasons flagged as full rejects.
 */
package app.returns.reason;

import android.database.Cursor;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ReturnsReasonDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnsReasonLoader<T> implements SingleOnSubscribe {
    public final ReturnsReasonRepository repository;

    public ReturnsReasonLoader(ReturnsReasonRepository returnsReasonRepository) {
        this.repository = returnsReasonRepository;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsReasonDataSource dataSource = this.repository.dataSource;
        SQLiteDatabase database = dataSource.readableDatabase();
        ArrayList list = new ArrayList<>();
        // No where clause and no ORDER BY, so row order is whatever SQLite returns.
        Cursor cursor = database.rawQuery("select * from returns_reason ", null);
        while (cursor.moveToNext()) {
            list.add(dataSource.readReturnReason(cursor));
        }
        cursor.close();
        // With an empty table the loop never runs and an empty list is emitted; the cursor is
        // already closed at this point.
        it.onSuccess(list);
    }
}
