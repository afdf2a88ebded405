/*
 * Runnable singleton that, when run, sets the global DebouncingOnClickListener enabled flag back
 * to true.
 */
package app.bind.debounce;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableDebounceTask implements Runnable {
  public static final EnableDebounceTask instance = new EnableDebounceTask();

  @Override public final void run() {
    DebouncingOnClickListener.enabled = true;
  }
}
