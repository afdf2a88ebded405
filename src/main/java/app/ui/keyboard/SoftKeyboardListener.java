package app.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.HashMap;

import app.ui.jobexecute.ShowOnAnimationStartListener;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.JobExecuteActivity;

/**
 * Watches layout passes of the activity's content view and hides the question navigation buttons
 * while the soft keyboard covers the lower part of the window.
 */
public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public NavigationHost host;
    public static HashMap<NavigationHost, SoftKeyboardListener> listeners = new HashMap<>();
    public View contentView;
    public float density = 1;


    public SoftKeyboardListener(final Activity activity, final NavigationHost host) {
        this.host = host;
        // The first child of android.R.id.content is the activity's own root layout, so the
        // listener sees every layout pass of that tree.
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;

    }

    /** Drops the listener registered for that host, if any, and stops it watching layout passes. */
    public static void remove(NavigationHost host) {
        SoftKeyboardListener listener = listeners.remove(host);
        if (listener != null) {
            listener.host = null;
            listener.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onGlobalLayout(){
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        contentView.getWindowVisibleDisplayFrame(r);

        // The part of the root view outside the visible frame is taken as the keyboard's height.
        final int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        // Pixels are turned into dp so one threshold fits every screen, e.g. 630 px at density 3.0
        // gives 210 dp.
        float logicalDensity = heightDiff / density;

        if (host != null) {
            // More than 200 dp counts as open, and anything smaller counts as closed.
            boolean keyboardOpen = logicalDensity > 200;
            // The buttons are looked up in the activity layout that this listener watches.
            // so the host needs no reference to the activity.
            NavigationHost buttonsHost = host;
            RelativeLayout navigationButtons = (RelativeLayout) contentView.findViewById(R.id.questionNavigationButtons);
            // Hide the navigation buttons while the keyboard is open, slide them back in once it closes
            if (keyboardOpen) {
                navigationButtons.setVisibility(View.GONE);
                // Pushed down by its own height so the closing animation slides it back up from
                // below.
                navigationButtons.setTranslationY(navigationButtons.getHeight());
            } else {
                // ShowOnAnimationStartListener makes the buttons visible again when this animation
                // starts.
                navigationButtons.animate().translationY(0).setDuration(200)
                        .setListener(new ShowOnAnimationStartListener(buttonsHost, navigationButtons));
            }
        }
    }

    public interface NavigationHost {
    }
}
