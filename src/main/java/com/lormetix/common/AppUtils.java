package com.lormetix.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Surface;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * General helpers: theme attributes, XML attribute readers, permissions, screen orientation,
 * links and HTML text.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Returns the resource id that a theme attribute points at, e.g. the icon of
     * R.attr.warning_resource_src in the current theme; 0 when the theme does not define it.
     *
     * @param context Themed context (an activity).
     * @param attr    Attribute id.
     * @return Resource id.
     */
    public static int getThemeResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final resource; a literal value such as a
        // colour gives resourceId 0.
        if (context.getTheme().resolveAttribute(attr, value, true))
            return value.resourceId;
        return 0;
    }

    /**
     * Opens an url in the application that handles ACTION_VIEW for it (the browser, the store).
     * Nothing happens when no application can show it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity needs a new task, otherwise startActivity throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text of an attribute of the current XML element; "" when the attribute is absent.
     */
    public static String getStringAttribute(XmlPullParser parser, String name) {
        // The null namespace looks the attribute up by its plain name.
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    /**
     * Whole number in an attribute of the current XML element; 0 when it is absent or empty.
     * A decimal text ("12.0") gives its whole part.
     */
    public static long getLongAttribute(XmlPullParser parser, String name) {
        // Trimmed first, so " 12 " gives 12.
        String value = getStringAttribute(parser, name).trim();
        if (value.isEmpty())
            return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                // The cast truncates toward zero: "12.7" gives 12, "-3.9" gives -3, "1e3" gives
                // 1000; values past the long range clamp to Long.MIN_VALUE or MAX_VALUE, and "NaN"
                // gives 0.
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Like getLongAttribute, for an int.
     */
    public static int getIntAttribute(XmlPullParser parser, String name) {
        // Keeps only the low 32 bits: 4294967297 gives 1.
        return (int) getLongAttribute(parser, name);
    }

    /**
     * Decimal number in an attribute of the current XML element; 0 when it is absent or not a
     * number.
     */
    public static double getDoubleAttribute(XmlPullParser parser, String name) {
        String value = getStringAttribute(parser, name).trim();
        if (value.isEmpty())
            return 0;
        try {
            // Only a dot is a decimal sign: "1,5" gives 0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Widens a float to the double its decimal text stands for, so 0.1f gives 0.1 and not
     * 0.10000000149011612.
     */
    public static double floatToDouble(float value) {
        // Float.toString gives the shortest decimal that identifies the float, and that text is
        // then parsed as a double.
        return Double.parseDouble(Float.toString(value));
    }

    /**
     * Formats a number in the default locale with grouping and the given number of decimals,
     * e.g. 1234.5 with 0 decimals gives "1,235" in English.
     */
    public static String formatNumber(double value, int decimals) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        // With minimum and maximum both set, 3 with 2 decimals shows "3.00". Halves round to the
        // even neighbour: with 0 decimals 2.5 gives "2" and 3.5 gives "4".
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(value);
    }

    /**
     * Checks a runtime permission and asks for it when it is not granted yet. The answer of
     * the user comes to the activity's onRequestPermissionsResult with requestCode.
     *
     * @return True if the permission is granted already.
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        return requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Like requestPermission, for several permissions: asks for the ones not granted yet.
     *
     * @return True if all of them are granted already.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not granted yet are asked for; an empty array returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty())
            return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        // False means the answer arrives later, in onRequestPermissionsResult.
        return false;
    }

    /**
     * True when the display is in its natural rotation (0 or 180 degrees).
     */
    public static boolean isNaturalRotation(Context context) {
        int rotation = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        // Says nothing of whether the natural rotation is portrait or landscape.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }

    /**
     * Locks the activity in the orientation it shows now, so a long task is not cut by a
     * rotation; unlockOrientation frees it again.
     */
    public static void lockOrientationToRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // 0 or 90 keeps the plain orientation, 180 or 270 picks its reverse: landscape at 270
        // locks as reverse landscape.
        boolean firstHalf = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            activity.setRequestedOrientation(firstHalf ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        else
            activity.setRequestedOrientation(firstHalf ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
    }

    /**
     * Lets the activity follow the device rotation again.
     */
    public static void unlockOrientation(Activity activity) {
        // Also drops a fixed orientation from setOrientationMode; call that again to restore it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Applies the orientation setting ("orientation" preference) to an activity:
     * 2 = portrait, 3 = landscape, anything else (1 = automatic) follows the device.
     */
    public static void setOrientationMode(Activity activity, int mode) {
        switch (mode) {
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    /**
     * Turns HTML text (links, bold...) into styled text.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(String html) {
        // Null or "" gives "" without calling Html.
        if (TextUtils.isEmpty(html))
            return "";
        // FROM_HTML_MODE_LEGACY gives the same result as the older one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml(html);
    }

    /**
     * Shows HTML text in a text view with its links clickable.
     */
    public static void setHtmlText(TextView view, String html) {
        view.setText(fromHtml(html));
        // Without LinkMovementMethod the links show but do not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
