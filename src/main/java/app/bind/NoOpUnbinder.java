/*
 * Shared singleton Unbinder whose unbind call does nothing at all.
 */
package app.bind;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
  public static final NoOpUnbinder instance = new NoOpUnbinder();
  @Override public final void unbind() {
  }
}
