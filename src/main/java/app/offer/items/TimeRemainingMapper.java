/*
 * Maps each Long tick value t to targetTime minus t; for example, target 60 and input 15 give 45,
 * and inputs past the target give negative results.
 */
package app.offer.items;

public final class TimeRemainingMapper<T, R> implements io.reactivex.functions.Function {
  public final long $targetTime;

  @Override
  public final Object apply(Object obj) {
    Long l = (Long) obj;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(l, "it");
    return this.$targetTime - l.longValue();
  }

  public TimeRemainingMapper(long targetTime) {
    this.$targetTime = targetTime;
  }
}
