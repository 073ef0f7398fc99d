package com.pelteren.supremefurniture.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch, between its fitted size and MAX_SCALE times that, around the
 * pinch's focus point.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Null until the first pinch. It is set only when leaving a scale type other than MATRIX.
     */
    private ScaleType fittedScaleType;
    private float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is clamped to [1, MAX_SCALE], and factor is relative to the last
                // scale. For example, at 3.5 a pinch factor of 2 gives newScale 4 and factor 4/3.5
                // ≈ 1.14.
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                float factor = newScale / scale;
                scale = newScale;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the matrix the layout's scale type drew with, so the image does
                    // not jump.
                    fittedScaleType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // scale reaches 1f only through the clamp in Math.max, which returns exactly 1f,
                // so == is exact here.
                if (scale == 1f) {
                    // Back at the fitted size: let the original scale type place the image again.
                    setScaleType(fittedScaleType);
                } else {
                    // Scaling around the focus keeps the point under the fingers in place.
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event, even outside a pinch, to track the pointers.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            // Keeps a surrounding ViewPager from taking the pinch as a swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        super.onTouchEvent(event);
        // Always true, so the second finger of a pinch reaches this view.
        return true;
    }
}
