/*
 * Maps an integer preset to a size, and a preset plus feature to a value.
 */
package camera.preview;

import android.graphics.Point;

public interface Settings2 {

	Point sizeFor(int preset);

	Object compute(int preset, Object feature);
}
