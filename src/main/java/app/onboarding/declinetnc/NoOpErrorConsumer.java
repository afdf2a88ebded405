/*
 * Shared Rx consumer that accepts any value, including errors, and does nothing with it.
 */
package app.onboarding.declinetnc;

public final class NoOpErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public void accept(Object error) {
    }
}
