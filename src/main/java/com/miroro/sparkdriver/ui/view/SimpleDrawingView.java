/*
 * Records touch strokes into one Path, which onDraw paints with a round-capped black stroke 6 px
 * wide. The empty flag turns false on the first move and returns to true on clear, so callers can
 * check for a drawing before reading it. getSignatureBase64 draws the whole view, white background
 * included, into a bitmap and encodes that bitmap.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Signature pad: the finger draws black strokes on a white pad; the drawing is read back as a
 * Base64 PNG.
 */
public final class SimpleDrawingView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public boolean empty = true;

    public SimpleDrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        path.reset();
        empty = true;
        invalidate();
    }

    /**
     * The pad as drawn now, as a Base64 (no line breaks) PNG.
     */
    public String getSignatureBase64() {
        // Each side is at least 1 px because createBitmap rejects zero sizes, so a view that is
        // not laid out still yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event only moves the pen, so a tap without movement draws nothing and
                // leaves the pad empty. Returning true keeps the following move events coming to
                // this view.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                empty = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
