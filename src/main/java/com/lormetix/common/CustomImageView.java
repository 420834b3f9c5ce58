/*
 * Image view that sizes itself from its drawable's intrinsic size within the measure constraints,
 * then scales the image uniformly to fit and centers it through its own matrix. onMeasure stores
 * the resolved size in viewWidth and viewHeight, and applyMatrix builds the scale and translation
 * from those fields. Each image setter calls applyMatrix again, using the size from the most
 * recent measure pass.
 */
package com.lormetix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomImageView extends AppCompatImageView
{
    /**
     * Built once and reused; applyMatrix resets it with setScale on each call, so earlier
     * transforms never add up.
     */
    private Matrix matrix;
    private int viewWidth, viewHeight;
    
    public CustomImageView(Context context)
    {
        super(context);
        initMatrix(context);
    }
    
    public CustomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initMatrix(context);
    }
    
    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initMatrix(context);
    }
    
    private void initMatrix(Context context)
    {
        matrix = new Matrix();
        
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable drawable = getDrawable();
        // A missing drawable, or one with zero intrinsic width or height, measures as 0x0, which
        // also keeps applyMatrix from dividing by a zero dimension.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
        {
            setMeasuredDimension(0, 0);
            return;
        }
        
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        viewWidth = resolveSize(widthMode, widthSize, drawableWidth);
        viewHeight = resolveSize(heightMode, heightSize, drawableHeight);
        setMeasuredDimension(viewWidth, viewHeight);
        applyMatrix();
    }
    
    /**
     * Example: a drawable 200 wide under AT_MOST 150 gives 150; under UNSPECIFIED it gives 200;
     * under EXACTLY 300 it gives 300.
     */
    private int resolveSize(int mode, int size, int intrinsic)
    {
        int result;
        
        switch(mode)
        {
            case MeasureSpec.UNSPECIFIED: // no constraint: use the intrinsic size
                result = intrinsic;
                break;
                
            case MeasureSpec.AT_MOST: // limited: no larger than the available size
                result = Math.min(intrinsic, size);
                break;
                
            default: // exact size given
                result = size;
                break;
        }
        
        return result;
    }
    
    private void applyMatrix()
    {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
        {
            return;
        }
        
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // The smaller ratio makes the whole image fit. For a 200x100 drawable in a 300x300 view,
        // the ratios are 1.5 and 3, so the scale is 1.5 and the image is 300x150.
        float scale = Math.min((float)viewWidth / drawableWidth, (float)viewHeight / drawableHeight);

        float scaledBitmapWidth = drawableWidth * scale;
        float scaledBitmapHeight = drawableHeight * scale;
        
        final float redundantYSpace = viewHeight - scaledBitmapHeight;
        final float redundantXSpace = viewWidth - scaledBitmapWidth;

        matrix.setScale(scale, scale);

        // Center the image
        final float dx = redundantXSpace / 2;
        // Continuing the example: dx = (300-300)/2 = 0 and dy = (300-150)/2 = 75, so the image
        // sits centered vertically.
        final float dy = redundantYSpace / 2;
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
    }
    
    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        // Each setter reapplies the matrix straight away instead of waiting for the next measure,
        // so the new drawable is fitted to the current viewWidth and viewHeight.
        applyMatrix();
    }
    
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        applyMatrix();
    }
    
    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        applyMatrix();
    }
    
    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        applyMatrix();
    }
}
