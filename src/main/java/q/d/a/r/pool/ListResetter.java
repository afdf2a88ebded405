/*
 * Empties the pooled list in place so it goes back to the pool with no elements.
 */
package q.d.a.r.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
  @Override
  public void reset(Object object) {
    ((List) object).clear();
  }
}
