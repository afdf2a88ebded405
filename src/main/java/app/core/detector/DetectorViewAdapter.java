package app.core.detector;

import com.talbemex.dis.DMSDetectorView;

import app.core.reader.resolver.ResolverContext;

/**
 * Wraps a DMSDetectorView so it can be passed where a ResolverContext is expected.
 */
public class DetectorViewAdapter implements ResolverContext {
    @SuppressWarnings("WeakerAccess")
    public final DMSDetectorView detectorView;

    public DetectorViewAdapter(DMSDetectorView view) {
        detectorView = view;
    }
}
