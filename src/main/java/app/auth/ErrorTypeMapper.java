/*
 * Converts a stream error into a failed Single for use with onErrorResumeNext, choosing a more
 * specific exception from the first service error code of an HTTP error. Only DefaultHttpException
 * is translated; any other throwable is re-emitted unchanged. The mapper holds no state, so one
 * shared INSTANCE serves every chain.
 */
package app.auth;

import com.miroro.sparkdriver.data.model.login.EarlyToStartPickingException;
import com.miroro.sparkdriver.data.model.login.ErrorType;
import com.miroro.sparkdriver.data.model.login.OrderEscalatedException;
import com.miroro.sparkdriver.data.model.login.OrderNotValidException;
import com.miroro.sparkdriver.data.model.login.UnrecoverableException;
import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorTypeMapper<T, R> implements Function {
    public static final ErrorTypeMapper INSTANCE = new ErrorTypeMapper();

    @Override
    public Object apply(Object obj) {
        Throwable exception = (Throwable) obj;
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (exception instanceof DefaultHttpException) {
            String errorCode = ((DefaultHttpException) exception).serviceError.getFirstErrorCode();
            // Three codes share one outcome: INVALID_TOKEN, ORDER_TERMINATED or EXPIRED_TOKEN all
            // become OrderNotValidException carrying that code.
            if (Intrinsics.areEqual(errorCode, ErrorType.INVALID_TOKEN.getCode()) || Intrinsics.areEqual(errorCode, ErrorType.ORDER_TERMINATED.getCode()) || Intrinsics.areEqual(errorCode, ErrorType.EXPIRED_TOKEN.getCode())) {
                exception = new OrderNotValidException(errorCode);
            } else if (Intrinsics.areEqual(errorCode, ErrorType.ORDER_ESCALATED.getCode())) {
                exception = new OrderEscalatedException(errorCode);
            } else if (Intrinsics.areEqual(errorCode, ErrorType.EARLY_PICKING.getCode())) {
                exception = new EarlyToStartPickingException(errorCode);
            } else if (errorCode != null) {
                exception = new UnrecoverableException(errorCode);
            } else {
                exception = (Throwable) obj;
            }
        }
        return Single.error(exception);
    }
}
