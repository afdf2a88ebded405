/*
 * A TextureView preview that passes its surface to the shared camera in CameraBase.current and
 * forwards each surface event to an optional delegate listener. When ListenerRegistry exists, it
 * records itself there so a CameraController built later can set the delegate, and it adopts a
 * delegate stored there earlier.
 */
package camera.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;

public class CameraTextureView extends CameraPreview
		implements TextureView.SurfaceTextureListener
{
	public TextureView.SurfaceTextureListener delegateListener = null;

	public CameraTextureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		if(CameraBase.current != null) CameraBase.current.isFocusLockSupported();

		ListenerRegistry r;
		r = ListenerRegistry.getInstance();
		if(r != null)
		{
			r.lightListener = new WeakReference<>(this);

			if(r.surfaceListener != null)
			{
				delegateListener = r.surfaceListener.get();
			}

			// Installed only when the registry exists; otherwise surface callbacks never reach
			// this class.
			setSurfaceTextureListener(this);
		}
	}

	@SuppressLint("MissingPermission")
	@Override
	public synchronized boolean startCamera()
	{
		return super.startCamera();
	}

	@SuppressLint("MissingPermission")
	@Override
	public synchronized void stopCamera()
	{
		super.stopCamera();
	}

	@Override
	public RectF getVisibleRegion()
	{
		return super.getVisibleRegion();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h)
	{
		boolean ok = true;
		// Delivery is deferred only when a camera exists, its preview surface is present and it
		// already holds this same texture; with no camera, or a camera missing its surface, st is
		// taken at once.
		if((CameraBase.current != null) && !CameraBase.current.isPreviewSurfaceMissing(null))
			ok = (CameraBase.current != null) &&
					(CameraBase.current.surfaceTexture != st);

		if(ok)
		{
			if(CameraBase.current != null)
				CameraBase.current.surfaceTexture = st;

			super.onSurfaceTextureAvailable(st, w, h);

			if(delegateListener != null)
				delegateListener.onSurfaceTextureAvailable(st, w, h);
		}
		else
		{
			// Deliver the surface again later through the preview handler
			PreviewHandler.SurfaceEvent evt = new PreviewHandler.SurfaceEvent(this, st, w, h);
			// The event is redelivered after 100 ms as message 1003 on the base class's handler.
			Message message = handler.obtainMessage(1003, evt);
			handler.sendMessageDelayed(message, 100);
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture st)
	{
		if(CameraBase.current != null) CameraBase.current.surfaceTexture = null;

		super.onSurfaceTextureDestroyed(st);

		boolean ok = true;
		// ok starts true, so the result is always true and TextureView releases the texture; the
		// delegate is still notified.
		if(delegateListener != null)
			ok |= delegateListener.onSurfaceTextureDestroyed(st);

		return ok;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
	{
		if(delegateListener != null)
			delegateListener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
		if(delegateListener != null)
			delegateListener.onSurfaceTextureUpdated(surface);
	}
}
