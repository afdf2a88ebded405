/*
 * Crops a bitmap to its centered square, then paints that square through a clamped shader onto a
 * new bitmap as one anti-aliased filled circle. Picasso calls transform with the loaded image and
 * uses key() to tell this result apart in its cache.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Objects;

import com.squareup.picasso.Transformation;

/**
 * Crops a bitmap to a centered circle.
 */

public final class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        final int minSize = Math.min(source.getWidth(), source.getHeight());

        // The offsets center the square. For example, a 300x200 source gives minSize 200, x 50 and
        // y 0, which trims 50 pixels from each side.
        final int x = (source.getWidth() - minSize) / 2;
        final int y = (source.getHeight() - minSize) / 2;

        final Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, minSize, minSize);

        // createBitmap can return the source itself when the crop covers all of it, so the source
        // is recycled here only when it is a separate object.
        if (!Objects.equals(squaredBitmap, source)) {
            source.recycle();
        }

        final Bitmap bitmap = Bitmap.createBitmap(minSize, minSize, source.getConfig());

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        final float r = minSize / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
