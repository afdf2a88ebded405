/*
 * Adds a per-reader detection dispatcher and the callback given at construction, passing the mask
 * and config up unchanged.
 */
package reader.core;

import com.talbemex.dms.readers.ReaderException;

import app.detector2.DetectionDispatcher;

//Base class for readers that use symbologies
public class SymbologyReader extends Reader2 {
    public final DetectionDispatcher cache = new DetectionDispatcher();
    public ReaderCallback listener;

    public SymbologyReader(int symbologyMask, ReaderCallback listener,
                           ReaderConfig params) throws ReaderException {
        super(symbologyMask, params);
        this.listener = listener;
    }


}
