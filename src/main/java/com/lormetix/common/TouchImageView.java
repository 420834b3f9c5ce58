/*
 * Adds pinch zoom and drag panning to an image view by drawing through a matrix built from two
 * parts: baseMatrix fits and centres the drawable in the padded view area, and zoomMatrix holds
 * the user's scale and offset on top of it. Setting a drawable or resource, or a change of view
 * size, calls resetZoom, which rebuilds the fit and drops any zoom. Touch events go first to a
 * ScaleGestureDetector, whose listener scales zoomMatrix around the pinch focus; drags move it
 * only while zoomed in. After each change, fixTranslation clamps the offset and applyMatrix
 * combines both matrices into the view's image matrix.
 */
package com.lormetix.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view with pinch zoom and drag. At zoom 1 the image fits the view and is centred; it can
 * be zoomed up to the maximum zoom and moved while it is larger than the view.
 */
public class TouchImageView extends AppCompatImageView
{
    /**
     * Fit of the drawable at zoom 1; only resetZoom rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User scale and offset, applied after baseMatrix in view pixels, so pinch foci and drag
     * deltas can be used as they are.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch for base followed by zoom, shared by applyMatrix and fixTranslation.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Total user scale, kept between 1 and maxZoom; drags and blocking the parent depend on it
     * being above 1.
     */
    private float zoom = 1.0f;
    private float maxZoom = 3.0f;
    private float lastX, lastY;
    /**
     * Pointers down after the previous event; a move is applied only when the count is unchanged.
     */
    private int lastPointerCount;

    public TouchImageView(Context context)
    {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // MATRIX makes the view draw with setImageMatrix instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Sets the largest zoom; a value of 1 locks the image at its fitted size.
     */
    public void setMaxZoom(float maxZoom)
    {
        // A zoom above the new limit is reset to the fit, not scaled down to the limit.
        this.maxZoom = Math.max(1.0f, maxZoom);
        if (zoom > this.maxZoom)
            resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is 0, so the fit can only be built once the view has a size.
        resetZoom();
    }

    /**
     * Fits the drawable into the view, centred and with its aspect kept, and drops any zoom.
     */
    private void resetZoom()
    {
        // The super constructor may set an image before the fields of this class exist.
        if (baseMatrix == null)
            return;
        zoom = 1.0f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a sized drawable and a laid-out view, baseMatrix stays identity. For example, a
        // 400x200 image in a 200x200 view scales by 0.5 to 200x100 and moves down 50 to be
        // centred.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0)
        {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix()
    {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Keeps the zoomed image over the view: a side smaller than the view is centred, a larger one
     * may not leave a gap at its edges.
     */
    private void fixTranslation()
    {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(bounds);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The correction goes into zoomMatrix so it lasts into later gestures.
        zoomMatrix.postTranslate(fixOffset(bounds.left, bounds.right, viewWidth),
                fixOffset(bounds.top, bounds.bottom, viewHeight));
    }

    private float fixOffset(float start, float end, float size)
    {
        // For example, an image 100 wide at left 30 in a 200 view moves by (200-100)/2-30 = 20. An
        // image 400 wide spanning -220 to 180 moves by +20 to close the gap on the right.
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        if (start > 0)
            return -start;
        if (end < size)
            return size - end;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (getDrawable() == null)
            return super.onTouchEvent(event);
        // The detector sees each event first, so isInProgress is current for the drag check.
        scaleDetector.onTouchEvent(event);

        // The focus of all pointers is followed, so lifting one finger does not make the image jump.
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++)
        {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())
                continue;
            x += event.getX(i);
            y += event.getY(i);
        }
        // getPointerCount still includes the lifting pointer on ACTION_POINTER_UP.
        int active = (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ? count - 1 : count;
        if (active > 0)
        {
            x /= active;
            y /= active;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // Only when zoomed in is the parent kept from taking the gesture, so at zoom 1 a
                // scrolling parent can still scroll.
                getParent().requestDisallowInterceptTouchEvent(zoom > 1.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                // After the finger count changes, lastX and lastY belong to another set of
                // fingers, so that first move is skipped.
                if (active == lastPointerCount && zoom > 1.0f && !scaleDetector.isInProgress())
                {
                    zoomMatrix.postTranslate(x - lastX, y - lastY);
                    fixTranslation();
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                active = 0;
                break;
        }
        lastX = x;
        lastY = y;
        lastPointerCount = active;
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // A pinch claims the gesture from the parent even at zoom 1.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // For example, at zoom 2.5 with a factor of 1.5 and maxZoom 3, newZoom is min(3, 3.75)
            // = 3 and the matrix grows by 3/2.5 = 1.2.
            float newZoom = Math.max(1.0f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
            float factor = newZoom / zoom;
            zoom = newZoom;
            // Scaling around the focus keeps the point under the fingers fixed before the offset
            // is clamped.
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            applyMatrix();
            return true;
        }
    }
}
