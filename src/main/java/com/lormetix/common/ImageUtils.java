package com.lormetix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: sampled decoding, loading into image views (Picasso), saving, cache.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Largest power of two that, dividing the image size, keeps it at least the requested size.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A non-positive requested size decodes the image at full size.
        if (reqWidth <= 0 || reqHeight <= 0)
            return sample;
        // Halving first keeps both decoded sides at least the requested size. E.g. 4000x3000 for
        // 1000x1000: 2000x1500 passes at 1, and at 2 gives 1000x750, so sample 2 (2000x1500) is
        // used.
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sample >= reqWidth && halfHeight / sample >= reqHeight)
            sample *= 2;
        return sample;
    }

    /**
     * Decodes an image file no larger than needed for the requested size (by a power-of-two
     * sample). Null when the path is empty or the file is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path))
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size, not the pixels. For a file that is no image the sizes
        // stay unusable, the sample stays 1 and the second decode gives null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves a bitmap as JPEG, scaled down to fit maxWidth x maxHeight with its proportions kept.
     *
     * @throws IOException When there is no bitmap (the image could not be read) or writing fails.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int maxWidth, int maxHeight) throws IOException {
        if (bitmap == null)
            throw new IOException("Cannot read the image");
        Bitmap scaled = bitmap;
        // The ratio is below 1 only when the bitmap is larger than the box, so images are never
        // enlarged. E.g. 4000x3000 into 1600x1600: min(0.4, 0.533) = 0.4 gives 1600x1200.
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (ratio > 0 && ratio < 1)
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        OutputStream out = new FileOutputStream(file);
        try {
            // JPEG is written at quality 90.
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, 90, out))
                throw new IOException("Cannot write " + file);
        } finally {
            out.close();
            // Only the scaled copy made here is recycled. The caller's bitmap stays usable.
            if (scaled != bitmap)
                scaled.recycle();
        }
    }

    /**
     * Shows an image in a view through Picasso, with a placeholder while it loads and when it
     * cannot be loaded.
     *
     * @param context     Context.
     * @param fromAssets  True when path names a file of the app's assets.
     * @param isLink      True when path is a web link, false for a local file.
     * @param path        File path, asset path or link.
     * @param placeholder Placeholder drawable id (0 for none).
     * @param size        Largest width and height to load; 0 loads the image as it is.
     * @param view        Target view.
     * @param useCache    False to load the image anew instead of from the memory cache.
     */
    public static void loadImage(Context context, boolean fromAssets, boolean isLink, String path,
                                 int placeholder, int size, ImageView view, boolean useCache) {
        if (TextUtils.isEmpty(path)) {
            showPlaceholder(view, placeholder);
            return;
        }
        Picasso picasso = Picasso.with(context);
        RequestCreator request;
        if (fromAssets)
            request = picasso.load("file:///android_asset/" + path);
        else if (isLink)
            request = picasso.load(path);
        else
            request = picasso.load(new File(path));
        // The same drawable also serves as the error image.
        if (placeholder != 0)
            request = request.placeholder(placeholder).error(placeholder);
        // centerInside keeps the aspect within a size x size box. onlyScaleDown leaves smaller
        // images as they are.
        if (size > 0)
            request = request.resize(size, size).centerInside().onlyScaleDown();
        // NO_CACHE skips reading the memory cache, so a rewritten file shows its new content.
        if (!useCache)
            request = request.memoryPolicy(MemoryPolicy.NO_CACHE);
        request.into(view);
    }

    /**
     * Shows an image that the app ships in its assets or keeps in a local file, else a plain
     * placeholder.
     *
     * @param context     Context.
     * @param fromAssets  True to look for localPath in the assets first.
     * @param placeholder Placeholder drawable id; 0 shows a plain grey area.
     * @param url         Address of the image; "" for none.
     * @param view        Target view.
     * @param localPath   Asset path, or file path relative to the app's files folder.
     * @param width       Largest width to show (0 for any).
     * @param height      Largest height to show (0 for any).
     */
    public static void setImageOrDownload(Context context, boolean fromAssets, int placeholder, String url,
                                          ImageView view, String localPath, int width, int height) {
        if (fromAssets && assetExists(context, localPath)) {
            // Width and height become one square box of the larger side.
            loadImage(context, true, false, localPath, placeholder, Math.max(width, height), view, true);
            return;
        }
        // localPath is taken relative to the app's internal files folder.
        File local = new File(context.getFilesDir(), localPath);
        if (local.isFile()) {
            loadImage(context, false, false, local.getAbsolutePath(), placeholder, Math.max(width, height), view, true);
            return;
        }
        showPlaceholder(view, placeholder);
    }

    /**
     * Drops an image file from Picasso's memory cache, so the next load reads the new content.
     */
    public static void clearCache(Context context, File file) {
        // Without this, a file rewritten under the same path would still show its cached old
        // bitmap.
        Picasso.with(context).invalidate(file);
    }

    private static boolean assetExists(Context context, String path) {
        try {
            // Opening is the test for the asset; the stream is closed right away.
            context.getAssets().open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void showPlaceholder(ImageView view, int placeholder) {
        if (placeholder != 0)
            view.setImageResource(placeholder);
        else
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
