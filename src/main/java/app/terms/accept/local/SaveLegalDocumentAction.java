/*
 * Built with one document, subscribe replaces the row for that driver and document type inside a
 * transaction, then emits the same document to the Single.
 */
package app.terms.accept.local;

import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores the driver's decision on a document in place of the earlier one of the same driver and
 * type, then emits it.
 */
public final class SaveLegalDocumentAction<T> implements SingleOnSubscribe {
    public final LocalTermsDataSource dataSource;
    public final AcceptTermsAndConditions document;

    public SaveLegalDocumentAction(LocalTermsDataSource dataSource, AcceptTermsAndConditions document) {
        this.dataSource = dataSource;
        this.document = document;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        SQLiteDatabase database = dataSource.writableDatabase();
        // The delete and the insert share one transaction. If the insert throws, endTransaction
        // runs without setTransactionSuccessful and the delete is rolled back.
        database.beginTransaction();
        try {
            database.delete("legal_documents", "driverUserId = ? and docType = ?",
                    new String[]{document.getDriverUserId(), document.getDocType()});
            database.insert("legal_documents", null, dataSource.toContentValues(document));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // This runs only after the commit. An exception above skips it and leaves subscribe.
        emitter.onSuccess(document);
    }
}
