/*
 * Runnable that asks its handler to drop any queued posts of this same object, ignoring any
 * exception.
 */
package camera.preview;

import android.os.Handler;

public class RemoveCallbacks implements Runnable
{
    public final Handler handler;

    public RemoveCallbacks(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run()
    {
		try {
			handler.removeCallbacks(this);
		}
		catch (Exception e){
		}
    }
}
