/*
 * Sets preset fragment transaction animations; call before commit so they apply.
 */
package com.altenia.api.impl.util;

import com.lanletra.ern.navigation.res.lib.R;

import androidx.fragment.app.FragmentTransaction;

public class AnimUtil {

  public static void fade(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.fade_out);
  }

  /**
   * Enter slides in, exit fades; on back, the popped fragment slides out.
   */
  public static void slide(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out);
  }
}
