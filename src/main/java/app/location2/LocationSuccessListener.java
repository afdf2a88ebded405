/*
 * A Play services task success listener that sends a non-null location to onLocationAvailable. It
 * turns a null result into a failure, so the fragment receives one callback per result.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSuccessListener<TResult> implements OnSuccessListener {
   public final LocationBaseFragment fragment;

   @Override
   public void onSuccess(Object result) {
      Location location = (Location)result;
      if (location != null) {
         this.fragment.onLocationAvailable(location);
      } else {
         // A success with no location becomes an Exception with the message "Location is null".
         Throwable error = (Throwable)(new Exception("Location is null"));
         this.fragment.onLocationFailed((Exception)error);
      }

   }

   public LocationSuccessListener(LocationBaseFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
