/*
 * Posted during teardown; when it runs it removes its own pending instances from the handler.
 */
package camera.preview;

import android.os.Handler;

public class RemoveCallbackTask implements Runnable {

   public final Handler handler;

   public RemoveCallbackTask(Handler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      try {
         handler.removeCallbacks(this);
      } catch (Exception ignored) {
      }
   }
}
