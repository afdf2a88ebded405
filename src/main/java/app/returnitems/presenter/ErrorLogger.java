package app.returnitems.presenter;

import app.util.AppUtilsKt;

public final class ErrorLogger<T> implements r1.b.a0.d {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override // r1.b.a0.d
    public void accept(Object o) {
        // Logs the throwable under the presenter's tag with no extra message.
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, null);
    }
}
