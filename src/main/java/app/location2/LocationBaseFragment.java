/*
 * A base fragment for screens that receive one location result through two callbacks.
 * LocationSuccessListener and LocationFailureListener feed these callbacks. The base logs onCreate
 * and calls the clearViews hook after the view is destroyed.
 */
package app.location2;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class LocationBaseFragment extends Fragment {
   /**
    * Does nothing here; subclasses override it to drop state tied to the view.
    */
   public void clearViews() {
   }

   public abstract void onLocationAvailable(Location location);

   public abstract void onLocationFailed(Exception exception);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "OnCreate called");
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   public LocationBaseFragment() {
      super();
   }
}
