/*
 * Pans and pinch-zooms an ImageView's picture by editing one Matrix, with public fields so
 * ZoomTouchListener can work on them. onMeasure fits the picture and records its fitted size in
 * origWidth and origHeight. ScaleListener multiplies saveScale within minScale and maxScale and
 * scales the matrix by the same step. fixTrans then clamps the translation.
 */
package com.valbelix.nbcbearing.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import android.widget.ImageView;

import app.common.ZoomTouchListener;

/**
 * An ImageView that pans and pinch-zooms its picture through its image matrix. The touch handling
 * is ZoomTouchListener; this class keeps the state it works on.
 */
public class TouchImageView extends ImageView {
    public ScaleGestureDetector scaleDetector;
    public PointF last = new PointF();
    public PointF start = new PointF();
    /** 0 none, 1 drag, 2 zoom */
    public int mode = 0;
    public float minScale = 1f;
    public float maxScale = 3f;
    /**
     * Zoom relative to the fitted picture: 1 is fitted, and onScale keeps it between minScale and
     * maxScale.
     */
    public float saveScale = 1f;
    /**
     * Size in view pixels of the picture at saveScale 1, set in onMeasure.
     */
    public float origWidth, origHeight;
    public int viewWidth, viewHeight;
    public int oldMeasuredWidth, oldMeasuredHeight;
    public Matrix matrix = new Matrix();

    public TouchImageView(Context context) {
        super(context);
        setUp(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setImageMatrix(matrix);
        // With MATRIX, the image matrix alone decides how the picture is drawn; other scale types
        // ignore it.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale *= factor;
            // The step is clamped so the total stays in range. At 2.5, a factor of 1.5 would give
            // 3.75, so saveScale becomes 3 and factor becomes 3 / 2.5 = 1.2.
            if (saveScale > maxScale) {
                saveScale = maxScale;
                factor = maxScale / origScale;
            } else if (saveScale < minScale) {
                saveScale = minScale;
                factor = minScale / origScale;
            }
            // While the zoomed picture is no wider or no taller than the view, it zooms about the
            // view's centre, which keeps it centred; otherwise it zooms about the fingers' focus
            // point.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            fixTrans();
            return true;
        }
    }

    /** Keeps the picture inside the view after a move or a zoom. */
    public void fixTrans() {
        float[] m = new float[9];
        matrix.getValues(m);
        float fixTransX = getFixTrans(m[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixTransY = getFixTrans(m[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // A smaller picture may sit anywhere fully inside the view. A larger one may move only
        // until its edge meets the view's edge, so no empty margin shows.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        // The result is the shift back into range. With view 1000, picture 1500 and translation
        // -600, the minimum is -500 and the shift is 100; a translation of 50 gives -50.
        if (trans < minTrans) return -trans + minTrans;
        if (trans > maxTrans) return -trans + maxTrans;
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (oldMeasuredHeight == viewHeight && oldMeasuredWidth == viewWidth
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        oldMeasuredHeight = viewHeight;
        oldMeasuredWidth = viewWidth;
        // Only an unzoomed picture is refitted; a zoomed one keeps its matrix and is only clamped
        // by fixTrans.
        if (saveScale == 1) {
            // Fit the picture into the view, centred.
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            // For example, view 1000x800 and picture 2000x1000: min(0.5, 0.8) = 0.5 gives
            // 1000x500, 300 spare pixels of height and a shift of (0, 150), so origWidth is 1000
            // and origHeight 500.
            float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
            matrix.setScale(scale, scale);
            float redundantYSpace = viewHeight - scale * bmHeight;
            float redundantXSpace = viewWidth - scale * bmWidth;
            matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
            origWidth = viewWidth - redundantXSpace;
            origHeight = viewHeight - redundantYSpace;
            setImageMatrix(matrix);
        }
        fixTrans();
    }
}
