package com.altenia.api.impl.util;

import com.lanletra.ern.navigation.res.lib.R;

import m1.p.a.i0;

public class AnimUtil {

  public static void fade(i0 transaction) {
    transaction.l(R.anim.fade_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.fade_out);
  }

  /**
   * Differs from fade only in the first and last arguments, slide_in and slide_out.
   */
  public static void slide(i0 transaction) {
    transaction.l(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out);
  }
}
