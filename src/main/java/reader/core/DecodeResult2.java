package reader.core;

import camera.preview.ImagePlane;
import talbemex.reader.session.ImageFormat;

public class DecodeResult2 {

    public final ImagePlane[] images;

    //Only the image planes are kept; size and format are not stored
    public DecodeResult2(ImagePlane[] images, int width, int height, ImageFormat format) {
        // The array is stored as passed, not copied.
        this.images = images;
    }
}
