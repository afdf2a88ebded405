/*
 * Builds the screen from its layout, takes a HardwareUtil from the application's dependency
 * component, and wires two buttons to ForgotPasswordActionHandler with action codes 0 and 1.
 * Action 0 dials the field support number through hardwareUtil and action 1 closes the screen, so
 * hardwareUtil must be assigned in onCreate before either button is wired.
 */
package com.miroro.sparkdriver.features.login.associateForgotPassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtilsKt;

import app.support.HardwareUtil;
import app.di2.AppComponent;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateForgotPasswordActivity extends AppCompatActivity {
   public static final int DEFAULT_ACTION = 0;
   public HardwareUtil hardwareUtil;
   public HashMap viewCache;

   /**
    * Looks a view up by id and memoizes it in viewCache, creating the map on first use; a null
    * result is stored but reads back as a miss, so an absent id is searched again on every call.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_associate_forgot_password);
      SparkDriverApplication application = SparkDriverApplication.instance;
      Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
      // Must run before the listeners are wired: the action-0 handler reads this field and throws
      // if it is still null.
      this.hardwareUtil = ((AppComponent)application.appComponent).hardwareUtilProvider.get();
      IconButton callFieldSupportButton = (IconButton)this._$_findCachedViewById(R.id.callFieldSupportButton);
      Intrinsics.checkNotNullExpressionValue(callFieldSupportButton, "callFieldSupportButton");
      // Attaches a debounced click action to the view
      AppUtilsKt.setClickListenerWithDebounce(callFieldSupportButton, new ForgotPasswordActionHandler(0, this));
      Button tryAgainButton = (Button)this._$_findCachedViewById(R.id.tryAgainButton);
      Intrinsics.checkNotNullExpressionValue(tryAgainButton, "tryAgainButton");
      // Action code 1 selects the handler's close branch, while the 0 used above selects dialing.
      AppUtilsKt.setClickListenerWithDebounce(tryAgainButton, new ForgotPasswordActionHandler(1, this));
   }
}
