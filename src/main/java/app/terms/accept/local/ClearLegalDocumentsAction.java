/*
 * As an RxJava Action, run gets the writable database from the data source and issues one delete
 * with no where clause or arguments, so no row is kept.
 */
package app.terms.accept.local;

import io.reactivex.functions.Action;

/**
 * Deletes every stored legal document decision, as at sign-out.
 */
public final class ClearLegalDocumentsAction implements Action {
    public final LocalTermsDataSource dataSource;

    public ClearLegalDocumentsAction(LocalTermsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void run() {
        dataSource.writableDatabase().delete("legal_documents", null, null);
    }
}
