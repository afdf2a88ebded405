/*
 * A Play services task failure listener that sends the exception on to the fragment's
 * onLocationFailed.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFailureListener implements OnFailureListener {
   public final LocationBaseFragment fragment;

   @Override
   public final void onFailure(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "it");
      this.fragment.onLocationFailed(exception);
   }

   public LocationFailureListener(LocationBaseFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
