package app.canceltrip;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Emits the card type to the click observer when a help card is clicked.
 */
public final class ClickEmitter extends Lambda<Unit> implements Function0<Unit> {

  /**
   * Receives the card type on each invocation.
   */
  @NonNull
  public final io.reactivex.subjects.PublishSubject<HelpOption> observer;

  @NonNull
  public final HelpOption cardType;

  public ClickEmitter(@NonNull io.reactivex.subjects.PublishSubject<HelpOption> observer, @NonNull HelpOption cardType) {
    // Arity 0 matches Function0.
    super(0);
    this.observer = observer;
    this.cardType = cardType;
  }

  @Override
  public Unit invoke() {
    // Every invocation passes the same cardType, which is fixed at construction.
    observer.onNext(cardType);
    return Unit.INSTANCE;
  }
}
