/*
 * Loads every stored returns reason whose is_full_reject column is 0 and emits them as one list
 * when its Single is subscribed. The repository supplies the data source, which opens the readable
 * database and turns each cursor row into a reason object.
 */
package app.returns.reason;

import android.database.Cursor;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ReturnsReasonDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class PartialRejectReturnsReasonLoader<T> implements SingleOnSubscribe {
    public final ReturnsReasonRepository repository;

    public PartialRejectReturnsReasonLoader(ReturnsReasonRepository returnsReasonRepository) {
        this.repository = returnsReasonRepository;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsReasonDataSource dataSource = this.repository.dataSource;
        SQLiteDatabase database = dataSource.readableDatabase();
        ArrayList list = new ArrayList<>();
        // Only reasons that are not for a full reject
        Cursor cursor = database.rawQuery(new StringBuilder()
                .append(" select * from returns_reason where is_full_reject = ").append(0).toString(), null);
        // Rows are mapped in cursor order; with no matching rows the loop never runs and an empty
        // list is emitted.
        while (cursor.moveToNext()) {
            list.add(dataSource.readReturnReason(cursor));
        }
        // The cursor is closed before the list is emitted, so subscribers receive only the mapped
        // objects and never an open cursor.
        cursor.close();
        it.onSuccess(list);
    }
}
