/*
 * A lazily created, process-wide holder of weak references to listeners, so being registered here
 * does not keep a listener alive.
 */
package camera.preview;

import android.view.TextureView;

import java.lang.ref.WeakReference;

public class ListenerRegistry {

   public static ListenerRegistry instance;

   public WeakReference<CloseCallback> observer;
   public WeakReference<TextureView.SurfaceTextureListener> surfaceListener;
   public WeakReference<CameraTextureView> lightListener;

   public static ListenerRegistry getInstance() {
      if(instance == null) {
         instance = new ListenerRegistry();
      }
      return instance;
   }

}
