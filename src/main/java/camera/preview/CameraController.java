/*
 * Binds a preview owner to the process-wide camera held in CameraBase.current, creating that
 * camera on first use, and tunes camera parameters before they are applied. The constructor stores
 * the callbacks and points the shared camera's weak view reference back here. It then registers
 * the open listener and links the surface listener with the CameraTextureView kept in
 * ListenerRegistry, so whichever of the two is built later completes the link. adjustParameters
 * either hands the parameters to a custom filter or applies settings from ReaderManager's cache,
 * accepting legacy Camera.Parameters objects or flattened parameter strings.
 */
package camera.preview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.TextureView;

import app.rules.AreaPoint;
import app.rules.CameraParameterHelper;
import app.rules.CameraSettings;
import com.talbemex.dms.internal.SdkInitProvider;
import reader.core.ReaderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraController
{
	public enum CameraApi
	{
		Camera1,
		Camera2,
		Camera2_Raw,
	}

	public enum CameraError
	{
		None,
		Error_IO_Exception,
		Error_Camera_Not_Available,
		Error_Access_Exception,
		Error_No_Cameras_Available,
		Error_Camera_Already_Open,
		Error_Camera_Disconnected,
		Error_Configuration_Failed,
	}

	public final CameraApi api;
	public FrameListener pictureCallback = null;
	public Settings2 parameterFilter = null;
	public Marker2 errorHandler = null;
	public OpenCallback openListener = null;
	public TextureView.SurfaceTextureListener surfaceListener = null;
	public CloseCallback closeListener = null;

	public static boolean hasCameraPermission()
	{
		// Runtime permissions start at API 23 (M); below it the manifest grant is enough, so true
		// is returned without a check.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;

		return SdkInitProvider.instance.context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	public CameraController(CameraApi api, FrameListener cb, Settings2 param, Marker2 err, OpenCallback open, TextureView.SurfaceTextureListener surf, CloseCallback close)
	{
		this.api = api;
		this.pictureCallback = cb;
		this.parameterFilter = param;
		this.errorHandler = err;
		this.openListener = open;
		this.surfaceListener = surf;
		this.closeListener = close;

		// The shared camera instance is created on first use for the requested API
		CameraBase camera;
		// Camera1 selects CameraController2, and so does any API when shouldUseLegacyCamera is
		// false; only other APIs on devices where it is true select Camera2Controller. An existing
		// instance is reused whatever api is passed.
		if((api == CameraApi.Camera1) || !CameraBase.shouldUseLegacyCamera())
		{
			if(CameraBase.current == null) CameraBase.current = new CameraController2();
			camera = (CameraController2)CameraBase.current;
		}
		else
		{
			if(CameraBase.current == null) CameraBase.current = new Camera2Controller();
			camera = (Camera2Controller)CameraBase.current;
		}
		// A weak reference, so the shared camera does not keep this controller alive.
		camera.viewRef = new WeakReference<>(this);

		if(openListener != null) camera.addListener(openListener);


		ListenerRegistry r;
		r = ListenerRegistry.getInstance();
		if(r != null)
		{
			CameraTextureView view = null;
			if(r.lightListener != null) view = r.lightListener.get();
			// A registered view that is not yet initialized is initialized here.
			if((view != null) && !view.initialized) view.ensureInitialized();

			if(surfaceListener != null)
			{
				// Stored in the registry so a CameraTextureView built later adopts it as its
				// delegate; a view already present receives it directly below.
				r.surfaceListener = new WeakReference<>(surfaceListener);

				view = r.lightListener.get();
				if(view != null) view.delegateListener = surfaceListener;
			}
		}
	}

	/**
	 * A non-null filter replaces all built-in tuning, and its result is returned as is. Otherwise
	 * Camera.Parameters input is changed in place, String input yields a new string, and any other
	 * type comes back unchanged.
	 */
	public Object adjustParameters(int cameraID, Object in)
	{
		Object out = in;

		if(parameterFilter != null)
		{
			out = parameterFilter.compute(cameraID, in);
		}
		else
		{
			ReaderManager manager = ReaderManager.getInstance();
			manager.refresh();

			if(in instanceof Camera.Parameters)
			{
				CameraParameterHelper helper = manager.cache;
				Camera.Parameters parameters = (Camera.Parameters)in;

				// Take the first supported size, in comparator order, whose area does not exceed the preferred size
				Point previewSize = null;
				String sizeValues = parameters.get("preview-size-values");
				if(sizeValues != null)
				{
					// This lets upper-case separators such as 1920X1080 parse.
					sizeValues = sizeValues.replaceAll("X", "x");
					Point preferred = helper.getPreferredSize(true);
					int preferredArea = preferred.x * preferred.y;

					ArrayList<Point> sizes = null;
					try
					{
						String[] entries = sizeValues.split(",");
						sizes = new ArrayList<>();
						for(String entry : entries)
						{
							Point size = new AreaPoint(0, 0);
							String[] dims = entry.split("x");
							size.x = Integer.parseInt(dims[0]);
							size.y = Integer.parseInt(dims[1]);
							sizes.add(size);
						}
						Collections.sort(sizes, helper.sizeComparator);
						for(Point size : sizes)
						{
							// Example: if the sorted list is 1920x1080, 1280x720 and the preferred
							// size is 1280x720 (area 921600), 1920x1080 (2073600) is skipped and
							// 1280x720 is chosen.
							if(size.x * size.y <= preferredArea)
							{
								previewSize = size;
								break;
							}
						}
					}
					catch(Exception e)
					{
						// Malformed size list: fall back below
					}

					// If no size fits, or parsing stopped at a bad entry, the first collected size
					// is used; after an exception the list holds only the entries parsed before it
					// and may be unsorted.
					if((previewSize == null) && (sizes != null) && !sizes.isEmpty())
						previewSize = sizes.get(0);
				}
				// Reached when the device lists no sizes or none could be parsed.
				if(previewSize == null)
					previewSize = new Point(1920, 1080);
				parameters.setPreviewSize(previewSize.x, previewSize.y);

				CameraSettings settings = helper.config.settings;
				boolean noContinuousFocus = (settings != null) && settings.disableContinuousFocus;

				// Later matches take precedence over earlier ones
				List<String> focusModes = parameters.getSupportedFocusModes();
				// The resulting priority is continuous-picture, continuous-video, auto, infinity,
				// fixed, and the continuous modes are skipped when disableContinuousFocus is set;
				// if none is supported, the driver's mode stays.
				if(focusModes.contains("fixed")) parameters.setFocusMode("fixed");
				if(focusModes.contains("infinity")) parameters.setFocusMode("infinity");
				if(focusModes.contains("auto")) parameters.setFocusMode("auto");
				if(!noContinuousFocus)
				{
					if(focusModes.contains("continuous-video")) parameters.setFocusMode("continuous-video");
					if(focusModes.contains("continuous-picture")) parameters.setFocusMode("continuous-picture");
				}
				parameters.getFocusMode();

				settings = helper.config.settings;
				if((settings != null) && settings.disableIpp)
				{
					String ipp = parameters.get("ipp");
					String ippValues = parameters.get("ipp-values");
					if((ipp != null) && (ippValues != null))
					{
						for(String value : ippValues.split(","))
						{
							// ipp is switched off only when the device lists off and
							// CameraParameterHelper.ippValues also contains it.
							if(CameraParameterHelper.ippValues.contains(value) && value.contentEquals("off"))
							{
								parameters.set("ipp", "off");
								parameters.get("ipp");
								break;
							}
						}
					}
				}

				settings = helper.config.settings;
				String[] overrides = (settings != null) ? settings.parameterOverrides : null;
				if(overrides != null)
				{
					// Each entry has the form key=value
					for(String override : overrides)
					{
						// The entry is split on every '=', so a=b=c sets a to b; entries without
						// '=' are skipped.
						String[] pair = override.split("=");
						if((pair.length >= 2) && (pair[0] != null) && (pair[1] != null))
						{
							try
							{
								parameters.set(pair[0], pair[1]);
							}
							catch(Exception e)
							{
								// Rejected by the camera driver
							}
						}
					}
				}
			}
			else if(in instanceof String)
			{
				CameraParameterHelper helper = manager.cache;
				String flattened = (String)in;

				CameraSettings settings = helper.config.settings;
				String[] appended = (settings != null) ? settings.appendedParameters : null;
				if(appended != null)
				{
					StringBuilder builder = new StringBuilder(flattened);
					for(String parameter : appended)
					{
						// Entries are joined with ';', so "a=1" plus ["b=2"] gives "a=1;b=2"; an
						// empty input gets no leading ';'.
						if(builder.length() != 0) builder.append(";");
						builder.append(parameter);
					}
					out = builder.toString();
				}
			}
		}
		return out;
	}

	/**
	 * The current listener, if any, is removed from an existing camera. A null argument then
	 * leaves the field set but unregistered, while a non-null one replaces it and is registered
	 * when a camera exists.
	 */
	public void setOpenListener(OpenCallback listener)
	{
		CameraBase camera = CameraBase.current;
		if((openListener != null) && (camera != null)) camera.removeListener(openListener);
		if(listener != null)
		{
			openListener = listener;
			if(camera != null) camera.addListener(openListener);
		}
	}
}
