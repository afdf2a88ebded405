/*
 * Holds an anchor view and a WaveView found in the given parent, and mirrors its own visibility
 * changes onto the anchor.
 */
package app.detector.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talbemex.dis.internal.views.WaveView;
import com.talbemex.dms.R;

public class VisualizerView extends View {
    public View anchorView = null;
    @SuppressWarnings("WeakerAccess")
    public WaveView waveView = null;

    public VisualizerView(Context context, View parent, AttributeSet attrs, int reference) {
        super(context, attrs);

        anchorView = null;
        waveView = null;
        // A reference of 0 falls back to the default visualizer id.
        int viewId = (reference != 0) ? reference : R.id.visualizer;
        if ((Object) parent instanceof Activity) {
            anchorView = ((Activity) (Object) parent).findViewById(viewId);
            waveView = (WaveView) ((Activity) (Object) parent).findViewById(R.id.viz_wave);
        } else {
            anchorView = parent.findViewById(viewId);
            waveView = (WaveView) parent.findViewById(R.id.viz_wave);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The anchor lookup can return null, in which case the mirroring step is skipped.
        if (anchorView != null) {
            anchorView.setVisibility(visibility);
        }
    }
}
