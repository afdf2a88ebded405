package app.offer.items;

/**
 * Stateless, so the single INSTANCE is shared by all subscriptions.
 */
public final class ErrorLogger<T> implements r1.b.a0.d {
  public static final ErrorLogger INSTANCE = new ErrorLogger<>();

  @Override
  public void accept(Object obj) {
    Throwable th = (Throwable) obj;
    // The message is fixed. Only the throwable differs between log entries.
    m1.c0.b.H1(AvailableOfferItemList.TAG, th, "Something went wrong");
  }
}
