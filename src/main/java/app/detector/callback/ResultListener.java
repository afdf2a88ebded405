package app.detector.callback;

import com.talbemex.dis.DMSDetectorView;

@SuppressWarnings("MarkerInterface")
public interface ResultListener {
    void onResult(DMSDetectorView.a errorType2, String message);
}
