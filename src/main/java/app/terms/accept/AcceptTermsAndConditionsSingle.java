package app.terms.accept;

import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Sends a decision that is already stored on the device to the server, and emits it once the
 * server has taken it.
 */
public final class AcceptTermsAndConditionsSingle<T> implements Function {
    public final AcceptTermsSources sources;

    public AcceptTermsAndConditionsSingle(AcceptTermsSources sources) {
        this.sources = sources;
    }

    @Override
    public final Object apply(Object value) {
        AcceptTermsAndConditions document = (AcceptTermsAndConditions) value;
        return sources.apiService.updateDocumentStatus(document).toSingleDefault(document);
    }
}
