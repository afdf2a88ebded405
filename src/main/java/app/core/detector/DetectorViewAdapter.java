/*
 * Relays resolver outcomes to a detector view. Both callbacks clear its resolving flag and refresh
 * it. A success also hands the ResolveResult to the view's scan callback through setListener, when
 * one is set.
 */
package app.core.detector;

import com.talbemex.dis.DMSDetectorView;

import app.core.reader.resolver.ResolveResult;
import app.core.reader.resolver.ResolverContext;
import app.scan.gs1.DecodedBarcode;
import sdk.core.engine.resolver.ResultCode;

public class DetectorViewAdapter implements ResolverContext {
    @SuppressWarnings("WeakerAccess")
    public final DMSDetectorView detectorView;

    public DetectorViewAdapter(DMSDetectorView view) {
        detectorView = view;
    }

    @Override
    public void onResolved(ResolveResult result) {
        // The flag is cleared before refreshViews, so the refresh runs with resolving already
        // false.
        detectorView.resolving = false;
        detectorView.refreshViews();
        if (detectorView.scanCallback != null)
            detectorView.scanCallback.setListener(result);
    }

    @Override
    public void onResolveError(DecodedBarcode request, ResultCode.ErrorType2 error) {
        detectorView.resolving = false;
        detectorView.refreshViews();
    }
}
