/*
 * Image view that always takes the full width offered by the parent and derives its height from
 * the drawable's aspect ratio, then scales the image uniformly and centers it through its own
 * matrix. onMeasure sets viewWidth and viewHeight, applyMatrix turns them into scale and offset,
 * and each image setter reapplies the matrix using the last measured size. The width is taken
 * without looking at the measure mode.
 */
package com.lormetix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ExImageView extends AppCompatImageView
{
    private Matrix matrix;
    private int viewWidth, viewHeight;
    
    public ExImageView(Context context)
    {
        super(context);
        initMatrix(context);
    }
    
    public ExImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initMatrix(context);
    }
    
    public ExImageView(Context context, AttributeSet attrs, int defStyleAttr)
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
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
        {
            // A missing drawable or a zero intrinsic dimension gives 0x0 and also prevents the
            // division by drawableWidth below.
            setMeasuredDimension(0, 0);
            return;
        }
        
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();


        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        // Full available width, height keeps the drawable's aspect ratio
        viewWidth = widthSize;
        // Integer division truncates. Width 100 with a 300x200 drawable gives 20000/300 = 66, not
        // 66.67.
        viewHeight = viewWidth * drawableHeight / drawableWidth;
        setMeasuredDimension(viewWidth, viewHeight);
        applyMatrix();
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

        // For that 100x66 case, the ratios are 0.333 and 0.33, so the scale is 0.33, the image is
        // 99 wide, and dx is 0.5. This leftover comes only from rounding the height.
        float scale = Math.min((float)viewWidth / drawableWidth, (float)viewHeight / drawableHeight);

        float scaledBitmapWidth = drawableWidth * scale;
        float scaledBitmapHeight = drawableHeight * scale;
        
        final float redundantYSpace = viewHeight - scaledBitmapHeight;
        final float redundantXSpace = viewWidth - scaledBitmapWidth;

        matrix.setScale(scale, scale);

        // Center the image
        final float dx = redundantXSpace / 2;
        final float dy = redundantYSpace / 2;
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
    }
    
    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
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
