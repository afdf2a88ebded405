package app.terms.accept;

import app.network.DriverApi2;
import app.terms.accept.local.LocalTermsDataSource;

/**
 * Where the driver's document decisions go: the device's legal_documents table and the server.
 */
public final class AcceptTermsSources {
    public final LocalTermsDataSource localDataSource;
    public final DriverApi2 apiService;

    public AcceptTermsSources(LocalTermsDataSource localDataSource, DriverApi2 apiService) {
        this.localDataSource = localDataSource;
        this.apiService = apiService;
    }
}
