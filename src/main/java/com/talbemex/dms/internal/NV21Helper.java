/*
 * Fills a caller's ByteBuffer from a camera frame in the layout named NV21. For YUV420 frames, the
 * first plane's bytes are copied as they are. For YUV420P frames, the Y, U and V planes, the image
 * size and the chroma stride figures go to a native routine in "Utils", which packs them. Other
 * formats leave outBuf rewound and unwritten.
 */
package com.talbemex.dms.internal;

import java.nio.ByteBuffer;

import camera.preview.Frame;
import camera.preview.FrameFormat;
import camera.preview.ImagePlane;

public class NV21Helper {

    private static native void packYvuInterleaved(Object outRiver, Object in_planeYData, Object in_planeUData, Object in_planeVData,
                                                  int in_width, int in_height,
                                                  int in_pixelStrideUV_Out, int in_rowStrideUV_Out,
                                                  int in_pixelStrideUV_In, int in_rowStrideUV_In);

    static {
        System.loadLibrary("Utils");
    }

    public void fillNv21(final Frame frame, final ByteBuffer outBuf) {
        int width = frame.width;
        int height = frame.height;
        // Rewinding makes writing start at position 0. The plain copy below throws
        // BufferOverflowException if outBuf has less room than the plane holds.
        outBuf.rewind();
        if (frame.format == FrameFormat.YUV420) {
            final ImagePlane bufferPlane = ((ImagePlane[]) frame.planes)[0];
            ByteBuffer in = bufferPlane.data;
            if (in != null) {
                // The input plane is rewound so that its whole contents are copied, whatever
                // position earlier readers left it at.
                in.rewind();
                outBuf.put(in);
            }
        } else if (frame.format == FrameFormat.YUV420P) {
            final ImagePlane[] planes = (ImagePlane[]) frame.planes;
            final ImagePlane planeY = planes[0];
            final ImagePlane planeU = planes[1];
            final ImagePlane planeV = planes[2];

            int pixelStride = planeU.pixelStride;
            int rowStride = planeU.rowStride;

            // Halve the width when the chroma row stride is smaller than the image width
            int widthUV = rowStride < width ? width / 2 : width;

            // This is the chroma row count taken from the buffer size. For example, 230400 bytes
            // at a stride of 640 gives 360, and integer division drops a partial last row.
            int height2 = planeU.data.capacity() / planeU.rowStride;

            // The argument order matters: widthUV and height2 go into the parameters named for the
            // output strides, and the U plane's pixel and row strides go into the input ones.
            packYvuInterleaved(outBuf, planeY.data, planeU.data, planeV.data, width, height,
                    widthUV, height2, pixelStride, rowStride);
        }
    }
}
