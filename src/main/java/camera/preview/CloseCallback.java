/*
 * Callback interface notified when the camera closes.
 */
package camera.preview;

public interface CloseCallback
{
	void onClosed();
}
