/*
 * Callback for camera open; CameraController registers it with the camera.
 */
package camera.preview;

public interface OpenCallback
{
	void onOpened();
}
