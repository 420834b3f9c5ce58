/*
 * Collects stateless static helpers that classify files by MIME type, format sizes and dates as
 * display text, load scaled image thumbnails through Picasso, and build tinted drawables. The
 * three type checks all go through matchesMimeType, which turns the file into a Uri and asks
 * getMimeType for its type. loadImage reads only the image bounds first to choose a target size,
 * then leaves decoding and display to Picasso. No field is shared, so the methods can be called in
 * any order.
 */
package com.lormetix.fileopenlib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

class FileUtils {

    static boolean isAudio(Context context, File file) {
        return matchesMimeType(context, file, new String[] { "audio" });
    }

    static boolean isVideo(Context context, File file) {
        return matchesMimeType(context, file, new String[] { "video" });
    }

    static boolean isImage(Context context, File file) {
        return matchesMimeType(context, file, new String[] { "image" });
    }

    /**
     * Returns true when the derived MIME type starts with any given prefix, so "image" matches
     * "image/png". A null type from an unknown extension, or an empty prefix array, gives false.
     * Uri.fromFile always yields a file Uri, so getMimeType takes its extension branch here.
     */
    static boolean matchesMimeType(Context context, File file, String[] types) {
        Uri fileUri = Uri.fromFile(file);
        final String mimeType = getMimeType(context, fileUri);

        if (mimeType == null)
            return false;

        for (String type : types) {
            if (mimeType.startsWith(type))
                return true;
        }

        return false;
    }

    /**
     * Picks a unit by comparing against 1024 and rounds half up. For example, 3145728 bytes gives
     * 3072.0 KB, which is over 1024 after a second division, so the result is "3MB". For 1536
     * bytes, 1.5 rounds to "2 KB". Exactly 1024 bytes gives 1.0, which is not above 1, so the
     * result is "1024 B".
     */
    static String formatSize(long fileSize) {
        double convertedSize = fileSize / 1024.0;
        String result;
        if ((convertedSize / 1024.0) > 1) {
            result = String.valueOf(Math.round(convertedSize / 1024.0));
            result += "MB";
        } else if (convertedSize > 1) {
            result = String.valueOf(Math.round(convertedSize));
            result += " KB";
        } else {
            result = String.valueOf(fileSize);
            result += " B";
        }

        return result;
    }

    /**
     * Zero is taken as an unknown time and yields an empty string. Any other value is read as
     * milliseconds since the epoch and formatted in the default locale's date-and-time style.
     */
    static String formatDate(long modified) {
        if (modified == 0)
            return "";

        Date date;
        try {
            date = new Date(modified);
        }
        catch (Exception e) {
            return "";
        }

        return DateFormat.getDateTimeInstance().format(date);
    }

    static void loadImage(final Context context, String path,
                          Drawable errorDrawable, int size, ImageView imageView)
    {
        // The bounds are measured before Picasso starts so that resize gets a target that keeps
        // the aspect ratio. If loading fails, Picasso shows errorDrawable in the view instead.
        final int[] dimensions = getScaledSize(path, size);

        File file = new File(path);
        Uri uri = Uri.fromFile(file);

        final RequestCreator picasso = Picasso.with(context).load(uri);

        picasso.error(errorDrawable);
        picasso.resize(dimensions[0], dimensions[1]);
        picasso.into(imageView);
    }

    // Fits the image bounds into size x size, keeping the aspect ratio.
    private static int[] getScaledSize(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixel memory.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int widthScaled;
        int heightScaled;

        // The longer side becomes size and the other side is scaled with integer division. For
        // example, a 4000x3000 image with size 200 takes the else branch: width 200, height
        // 3000*200/4000 = 150. A square image also takes the else branch.
        if (imageHeight > imageWidth) {
            heightScaled = size;
            widthScaled = (imageWidth * heightScaled) / imageHeight;

        } else {
            widthScaled = size;
            heightScaled = (imageHeight * widthScaled) / imageWidth;
        }

        return new int[] {widthScaled, heightScaled};
    }

    /**
     * A content: Uri asks the ContentResolver. Any other scheme maps the lower-cased URL extension
     * through MimeTypeMap, which returns null for an extension it does not know.
     */
    private static String getMimeType(Context context, Uri uri) {
        String mimeType;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = context.getContentResolver();
            mimeType = contentResolver.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.toLowerCase());
        }

        return mimeType;
    }

    /**
     * An empty input gives an empty array, not the one-element array that String.split returns for
     * an empty string. Otherwise trailing empty pieces are dropped, so "png,jpg," gives two
     * entries.
     */
    static String[] splitCommas(String value) {
        return value.isEmpty()
            ? new String[] {}
            : value.split(",");
    }

    /**
     * tintId is a color resource id; zero or a negative value leaves the drawable untinted.
     * DrawableCompat.wrap lets setTint work on versions before Lollipop too.
     */
    static Drawable getDrawableTintedByRes(Context context, int drawableId, int tintId) {
        Drawable drawable;
        // The getDrawable overload that takes a theme exists only from Lollipop on, so older
        // versions use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableId, null);
        } else {
            drawable = context.getResources().getDrawable(drawableId);
        }

        if (tintId > 0) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, getColorCompat(context, tintId));
        }

        return drawable;
    }

    /**
     * Unlike getDrawableTintedByRes, takes an already resolved color value and tints in every
     * case.
     */
    static Drawable getTintedDrawable(Context context, int drawableId, int tintColor) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            drawable = context.getResources().getDrawable(drawableId, null);
        else
            drawable = context.getResources().getDrawable(drawableId);

        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, tintColor);

        return drawable;
    }

    /**
     * Context.getColor exists from Marshmallow on; older versions fall back to the Resources
     * method.
     */
    private static int getColorCompat(Context context, int tintId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getColor(tintId);
        else
            return context.getResources().getColor(tintId);
    }

    static int getThemeAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();

        // Resolves the colorAccent attribute into a TypedArray and reads its first and only index,
        // which gives 0 when the attribute does not resolve.
        TypedArray a = context.obtainStyledAttributes(typedValue.data,
                new int[] { AttrIds.colorAccent });
        int color = a.getColor(0, 0);

        // recycle returns the TypedArray to its pool, so it must come after the color has been
        // read.
        a.recycle();

        return color;
    }

}
