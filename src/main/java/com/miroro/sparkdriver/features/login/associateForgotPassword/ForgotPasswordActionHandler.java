/*
 * A no-argument function object whose behaviour is chosen by the integer action code given at
 * construction. Both buttons of AssociateForgotPasswordActivity share this class. The target is
 * kept as a plain Object and cast to AssociateForgotPasswordActivity in each branch, so only that
 * activity works as the target.
 */
package com.miroro.sparkdriver.features.login.associateForgotPassword;

import com.miroro.sparkdriver.R;

import app.support.HardwareUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgotPasswordActionHandler extends Lambda implements Function0 {
   public final int $action;
   public final Object $this;

   public ForgotPasswordActionHandler(int action, Object target) {
      super(0);
      this.$action = action;
      this.$this = target;
   }

   @Override
   public final Object invoke() {
      // Code 0 dials the support number and code 1 finishes the activity; any other code throws a
      // NullPointerException through throw null.
      switch(this.$action) {
      case 0:
         AssociateForgotPasswordActivity activity = (AssociateForgotPasswordActivity)this.$this;
         HardwareUtil hardwareUtil = ((AssociateForgotPasswordActivity)this.$this).hardwareUtil;
         if (hardwareUtil == null) {
            // This call itself throws, so the throw null after it only ends the branch for the
            // compiler.
            Intrinsics.throwUninitializedPropertyAccessException("hardwareUtil");
            throw null;
         }

         hardwareUtil.callNumber(activity, activity.getString(R.string.associate_field_support_number));
         return Unit.INSTANCE;
      case 1:
         AssociateForgotPasswordActivity currentActivity = (AssociateForgotPasswordActivity)this.$this;
         int defaultAction = AssociateForgotPasswordActivity.DEFAULT_ACTION;
         currentActivity.finish();
         // Called right after finish so the exit uses the right-push animation instead of the
         // default one.
         currentActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
