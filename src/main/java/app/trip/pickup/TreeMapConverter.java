/*
 * Copies the grouped task map into a TreeMap, so entries iterate in key order, which for enum keys
 * is declaration order.
 */
package app.trip.pickup;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TreeMapConverter<T, R> implements Function {
  public static final TreeMapConverter INSTANCE = new TreeMapConverter<>();

  @Override
  public Object apply(Object o) {
    Map map = (Map) o;
    Intrinsics.checkNotNullParameter(map, "it");
    return new TreeMap<>(map);
  }
}
