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

/**
 * Maps the error code of a DefaultHttpException to a domain exception and returns it as
 * Single.error. Any other throwable passes through unchanged.
 */
public final class ErrorTypeMapper<T, R> implements Function {
    public static final ErrorTypeMapper INSTANCE = new ErrorTypeMapper();

    @Override
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "exception");
        if (th instanceof DefaultHttpException) {
            String errorCode = ((DefaultHttpException) th).serviceError.getFirstErrorCode();
            // Invalid-token, terminated-order and expired-token codes all map to
            // OrderNotValidException.
            if (Intrinsics.areEqual(errorCode, ErrorType.INVALID_TOKEN.getCode()) || Intrinsics.areEqual(errorCode, ErrorType.ORDER_TERMINATED.getCode()) || Intrinsics.areEqual(errorCode, ErrorType.EXPIRED_TOKEN.getCode())) {
                th = new OrderNotValidException(errorCode);
            } else if (Intrinsics.areEqual(errorCode, ErrorType.ORDER_ESCALATED.getCode())) {
                th = new OrderEscalatedException(errorCode);
            } else if (Intrinsics.areEqual(errorCode, ErrorType.EARLY_PICKING.getCode())) {
                th = new EarlyToStartPickingException(errorCode);
            } else if (errorCode != null) {
                th = new UnrecoverableException(errorCode);
            } else {
                th = (Throwable) obj;
            }
        }
        return Single.error(th);
    }
}
