package app.canceltrip;

import android.view.View;

/**
 * Listener for the toolbar navigation button that dismisses the HelpDialogFragment
 */
public final class CloseClickListener implements View.OnClickListener {

  /**
   * Holds the fragment for as long as the toolbar keeps this listener.
   */
  public final HelpDialogFragment fragment;

  public CloseClickListener(HelpDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    fragment.dismiss();
  }

}
