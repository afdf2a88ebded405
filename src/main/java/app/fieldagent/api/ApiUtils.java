package app.fieldagent.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers of the field-agent screens.
 */
public final class ApiUtils {

    /**
     * The largest power of two that keeps both sides of the decoded bounds at or above the target.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetDimension) {
        int inSampleSize = 1;
        if (targetDimension > 0) {
            while (options.outWidth / (inSampleSize * 2) >= targetDimension
                    && options.outHeight / (inSampleSize * 2) >= targetDimension) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates by the given degrees, mirrored first for a front camera picture.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, Context context, int rotation, boolean mirror) {
        Matrix matrix = new Matrix();
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG file in the app's files folder; null when it cannot be written.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, Context context) {
        File file = new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
