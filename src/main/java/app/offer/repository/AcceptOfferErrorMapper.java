/*
 * Error-resume function for the accept-offer Single: it turns an HTTP error whose first service
 * error code matches an AcceptOfferStatus name into that outcome's exception, and passes
 * everything else on unchanged.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.AcceptOfferStatus;
import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import app.service.error.DriverCapExceededException;
import app.service.error.OfferExpiredException;
import app.service.error.OfferTakenException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// maps known accept-offer error codes to dedicated exceptions
public final class AcceptOfferErrorMapper implements Function {
    public static final AcceptOfferErrorMapper INSTANCE = new AcceptOfferErrorMapper();

    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable instanceof DefaultHttpException) {
            // Only the first code counts; a response whose first code is OFFER_EXPIRED yields
            // OfferExpiredException even if OFFER_TAKEN follows it.
            String errorCode = ((DefaultHttpException) throwable).serviceError.getFirstErrorCode();
            if (Intrinsics.areEqual(AcceptOfferStatus.OFFER_TAKEN.name(), errorCode)) {
                return Single.error(new OfferTakenException());
            }
            if (Intrinsics.areEqual(AcceptOfferStatus.OFFER_EXPIRED.name(), errorCode)) {
                return Single.error(new OfferExpiredException());
            }
            if (Intrinsics.areEqual(AcceptOfferStatus.DRIVER_CAP_EXCEEDED.name(), errorCode)) {
                return Single.error(new DriverCapExceededException());
            }
        }
        // Non-HTTP errors and HTTP errors with an unmatched code reach this line and fail the
        // Single with the same throwable.
        return Single.error(throwable);
    }
}
