package app.onboarding.declinetnc;

/**
 * Shared consumer that discards errors, so they are neither shown nor logged.
 */
public final class NoOpErrorConsumer<T> implements r1.b.a0.d {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public void accept(Object error) {
    }
}
