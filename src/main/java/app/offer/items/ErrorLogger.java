/*
 * Logs each received Throwable under AvailableOfferItemList.TAG with a fixed message; INSTANCE is
 * one shared stateless instance.
 */
package app.offer.items;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer {
  public static final ErrorLogger INSTANCE = new ErrorLogger<>();

  @Override
  public void accept(Object obj) {
    Throwable throwable = (Throwable) obj;
    app.util.AppUtilsKt.logError(AvailableOfferItemList.TAG, throwable, "Something went wrong");
  }
}
