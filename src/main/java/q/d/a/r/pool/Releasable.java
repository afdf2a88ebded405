package q.d.a.r.pool;

/**
 * Implement a subclass of this class in each Poolable to enable reference checking of Poolable
 * objects.
 */
public abstract class Releasable {
  /**
   * The private constructor means only nested classes such as DebugReleasable can extend this
   * class.
   */
  private Releasable() {}

  public abstract void release();

  public static class DebugReleasable extends Releasable {
    public volatile boolean released;

    public DebugReleasable() {
      super();
    }

    /**
     * This only checks the flag and never sets it; the pool sets and clears it.
     */
    @Override
    public void release() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
