/*
 * As the source of a Single, subscribe reads the table on the subscribing thread, maps each row
 * through LocalTermsDataSource.fromCursor, and emits the finished list in one onSuccess.
 */
package app.terms.accept.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Emits every stored legal document decision, oldest first; an empty table emits an empty list.
 */
public final class LegalDocumentsQuery<T> implements SingleOnSubscribe {
    public final LocalTermsDataSource dataSource;

    public LegalDocumentsQuery(LocalTermsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        SQLiteDatabase database = dataSource.readableDatabase();
        List<AcceptTermsAndConditions> documents = new ArrayList<>();
        // Ordering by _id follows insertion order, and a save deletes the old row before it
        // inserts the new one, so a re-saved decision moves to the end of the list.
        Cursor cursor = database.rawQuery("select * from legal_documents order by _id", null);
        while (cursor.moveToNext()) {
            documents.add(dataSource.fromCursor(cursor));
        }
        cursor.close();
        emitter.onSuccess(documents);
    }
}
