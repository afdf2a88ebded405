package app.di;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a {@link LinkedHashMap} whose initial capacity is derived from an expected number of
 * entries.
 */
public final class LinkedHashMapWithCapacity<K, V> {
  public final Map<K, V> map;

  public LinkedHashMapWithCapacity(final int size) {
    final int capacity;
    // Below 3 entries, capacity is size + 1; from 3 up it is size / 0.75 + 1, e.g. 12 gives 17.
    if (size < 3) {
      capacity = size + 1;
    } else if (size < 1 << 30) {
      // Sized so the expected entries fit under the default 0.75 load factor.
      capacity = (int) (size / 0.75F + 1.0F);
    } else {
      // From 2^30 entries up, capacity is capped at the largest int.
      capacity = Integer.MAX_VALUE;
    }
    this.map = new LinkedHashMap<>(capacity);
  }
}
