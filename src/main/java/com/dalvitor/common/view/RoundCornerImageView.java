/*
 * Clips every draw to a rounded rectangle matching the view's current size, then lets the
 * ImageView draw inside it. The radius is 8 dp turned into pixels once, for example 8 × 3 = 24 px
 * at density 3.
 */
package com.dalvitor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that clips its image to a rectangle with rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Reused on every draw to avoid allocating; reset clears the last frame's shape.
     */
    private final Path path = new Path();
    private final float radius = 8 * getResources().getDisplayMetrics().density;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
