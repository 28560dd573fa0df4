/*
 * Draws a solid triangle filling the view's measured bounds, with its direction and colour read
 * from styled attributes. onMeasure rebuilds the path from the measured size, and onDraw fills it
 * with the anti-aliased paint.
 */
package com.studio.advancemusic.editor.ui.rewardedaction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.studio.advancemusic.editor.Styleables;

public class ArrowView extends View {

    /**
     * Used when the colour attribute is absent.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#3f4346");

    private int arrowDirection;
    private Paint paint;
    private Path path;

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);

    }

    public ArrowView(Context context) {
        super(context);

        initAttributes(context, null);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Styleables.RewardsStyleables.ArrowView);
        int color;
        try {
            // Index 0 of the styled array is the direction and index 1 is the colour.
            arrowDirection = styledAttributes.getInt(0, 0);
            color = styledAttributes.getColor(1, DEFAULT_COLOR);
        } finally {
            styledAttributes.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Direction 0 draws a triangle pointing up, direction 1 one pointing right.
        if (arrowDirection == 0) {
            // The path is rebuilt on each measure so it follows the current size; directions other
            // than 0 and 1 add no points, so nothing is drawn.
            path.reset();
            path.moveTo(0, height);
            path.lineTo(width, height);
            // Integer division centres the tip: width 40 and height 20 give corners (0,20),
            // (40,20) and (20,0).
            path.lineTo(width / 2, 0);
            path.close();
        } else if (arrowDirection == 1) {
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(0, height);
            path.lineTo(width, height / 2);
            path.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the path built during the latest onMeasure.
        canvas.drawPath(path, paint);
    }
}
