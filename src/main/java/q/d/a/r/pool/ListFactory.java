package q.d.a.r.pool;

import java.util.ArrayList;

/** Creates empty lists for a pool. */
public class ListFactory implements FactoryPools.Factory {
  /**
   * Pairs with ListResetter, so reused lists come back as empty as new ones.
   */
  @Override
  public Object create() {
    return new ArrayList<>();
  }
}
