/*
 * Rx function that maps a Driver to the acceptance record produced by
 * TermsConditionsUseCase.buildAcceptance, using the document type and status fixed at
 * construction; acceptTerms uses it as the map step over the current driver.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;

public final class AcceptanceRecordCreator<T, R> implements io.reactivex.functions.Function {
    public final TermsConditionsUseCase useCase;
    public final DocumentType documentType;
    public final DocumentAcceptanceStatus acceptanceStatus;

    @Override
    public Object apply(Object value) {
        // A non-Driver value throws ClassCastException; a null one fails the Kotlin null check
        // below.
        Driver driver = (Driver) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "it");
        return this.useCase.buildAcceptance(this.documentType, driver, this.acceptanceStatus);
    }

    public AcceptanceRecordCreator(TermsConditionsUseCase useCase, DocumentType documentType,
            DocumentAcceptanceStatus acceptanceStatus) {
        this.useCase = useCase;
        this.documentType = documentType;
        this.acceptanceStatus = acceptanceStatus;
    }
}
