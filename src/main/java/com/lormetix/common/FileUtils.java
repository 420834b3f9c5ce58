package com.lormetix.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and storage helpers: where the photos, temp images and exports live, copying and
 * deleting, extensions and FileProvider uris.
 */
public final class FileUtils {

    /** Log tag of logDebug. */
    private static final String TAG = "bnc";

    /** Name part of the temp image files; they end in ".tmp" until the coin is saved. */
    private static final String TEMP_IMAGE = "temp.tmp";

    private FileUtils() {
    }

    /**
     * Writes a debug line to the log.
     */
    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Deletes a file if it is there.
     */
    public static void deleteFile(File file) {
        // The existence check keeps a missing file out of the log. A failed delete is only logged
        // and never thrown.
        if (file != null && file.exists() && !file.delete())
            logDebug("Cannot delete " + file);
    }

    /**
     * Deletes a folder with everything in it.
     *
     * @param dir          Folder.
     * @param contentsOnly True to empty the folder and keep it.
     */
    public static void deleteRecursively(File dir, boolean contentsOnly) {
        // listFiles gives null when dir is no folder or cannot be read. Then only dir itself is
        // deleted, unless contentsOnly is set.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders always go whole. contentsOnly keeps only the top folder.
                if (f.isDirectory())
                    deleteRecursively(f, false);
                else
                    deleteFile(f);
            }
        }
        if (!contentsOnly)
            deleteFile(dir);
    }

    /**
     * Copies a file; the target is replaced.
     */
    public static void copyFile(File source, File target) throws IOException {
        // in is closed even when the copy fails. The target stream is closed by copyStream itself.
        InputStream in = new FileInputStream(source);
        try {
            copyStream(in, target);
        } finally {
            in.close();
        }
    }

    /**
     * Writes a stream into a file.
     */
    private static void copyStream(InputStream in, File target) throws IOException {
        // Opening the target truncates an existing file, so the copy replaces it. The file exists
        // even if reading then fails.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read gives -1 at the end of the stream. With a non-empty buffer it never gives 0.
            while ((count = in.read(buffer)) > 0)
                out.write(buffer, 0, count);
        } finally {
            out.close();
        }
    }

    /**
     * The folder of an app's own files on external storage (internal storage when there is
     * none), created on demand.
     */
    private static File getAppDir(Context context, String type) {
        // This is null when external storage is not available. The fallback keeps the same
        // subfolder name under the internal files folder. A null type gives the files folder
        // itself.
        File dir = context.getExternalFilesDir(type);
        if (dir == null)
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        // A failed mkdirs is only logged. The caller still gets the path, and writing there then
        // fails.
        if (!dir.exists() && !dir.mkdirs())
            logDebug("Cannot create " + dir);
        return dir;
    }

    /**
     * The folder of the coin and album photos (o_&lt;id&gt;.jpg, r_&lt;id&gt;.jpg, album_*),
     * created on demand.
     */
    public static File getPhotosDir(Context context) {
        return getAppDir(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * The folder of the photo thumbnails, created on demand.
     */
    public static File getThumbDir(Context context) {
        // The cache folder can be cleared by the system, so thumbnails must be rebuildable.
        File dir = new File(context.getCacheDir(), "thumbs");
        if (!dir.exists() && !dir.mkdirs())
            logDebug("Cannot create " + dir);
        return dir;
    }

    /**
     * Temp image file in the photos folder: the camera writes into it and a picked image is
     * scaled into it until the coin is saved. One file per prefix ("o", "r", ...).
     */
    public static File getTempImageFile(Context context, String prefix) {
        // No separator is added: "o" gives "otemp.tmp".
        return new File(getPhotosDir(context), prefix + TEMP_IMAGE);
    }

    /**
     * A file to share a temp image under a ".jpg" name, one for each side.
     *
     * @param front True for the obverse, false for the reverse.
     */
    public static File getTmpFile(Context context, boolean front) {
        return new File(context.getCacheDir(), front ? "share_o.jpg" : "share_r.jpg");
    }

    /**
     * Name of a coin's photo file without extension, e.g. ("o", 12) gives "o_12".
     */
    public static String buildNameWithId(String prefix, long id) {
        return prefix + "_" + id;
    }

    /**
     * Root of the external storage, e.g. "/storage/emulated/0" (no trailing slash).
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when external storage can be written.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The folder that holds the app's SharedPreferences files.
     */
    public static String getSharedPrefsDir(Context context) {
        return new File(context.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
    }

    /**
     * File path of a stored image value: a plain path stays as it is, a "file://" or
     * "content://" uri is turned into its path. Null when the value is empty or cannot be
     * turned into a path.
     */
    public static String getPathFromUri(Context context, String value) {
        if (TextUtils.isEmpty(value))
            return null;
        // A plain absolute path is returned before parsing, because as a uri it would have no
        // scheme.
        if (value.startsWith("/"))
            return value;
        Uri uri = Uri.parse(value);
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        if ("content".equalsIgnoreCase(uri.getScheme()))
            return UriUtils.getPath(context, uri);
        return null;
    }

    /**
     * Like getPathFromUri, but a value that is no path (a web link) is given back unchanged.
     */
    public static String resolvePath(Context context, String value) {
        String path = getPathFromUri(context, value);
        // A null value gives "", so the result is never null.
        return path == null ? (value == null ? "" : value) : path;
    }

    /**
     * Extension of a file name without the dot, "" when it has none.
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // A dot inside a folder name is no extension: "a.b/c" gives "".
        if (dot < 0 || dot < fileName.lastIndexOf(File.separatorChar))
            return "";
        return fileName.substring(dot + 1);
    }

    /**
     * Extension of a file without the dot, "" when it has none.
     */
    public static String getFileExtension(File file) {
        return getExtension(file.getName());
    }

    /**
     * Gives a file name another extension, e.g. ("a1.tmp", "jpg") gives "a1.jpg".
     */
    public static String changeExtension(String fileName, String extension) {
        String ext = getExtension(fileName);
        // A name ending in "." loses that dot: "a." gives "a.jpg". For "a1.tmp" the base is 6 - 3
        // - 1 = 2 chars, "a1".
        String base = ext.isEmpty() && !fileName.endsWith(".") ? fileName
                : fileName.substring(0, fileName.length() - ext.length() - 1);
        return base + "." + extension;
    }

    /**
     * FileProvider uri of a file, for handing it to another app.
     *
     * @param authority The provider's authority as the manifest declares it.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * Date and time for export file names, e.g. "20240131_154500".
     */
    private static String timeStamp() {
        // Locale.US keeps the digits ASCII on every device. The name only changes once per second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * New .xls file for exporting the list, in the app's documents folder.
     */
    public static File getExportFile(Context context) {
        return new File(getAppDir(context, Environment.DIRECTORY_DOCUMENTS),
                AppConfig.appName + "_" + timeStamp() + ".xls");
    }

    /**
     * New .xls file for exporting one banknote, in the app's documents folder.
     */
    public static File createXlsFile(Context context) {
        return new File(getAppDir(context, Environment.DIRECTORY_DOCUMENTS),
                "banknote_" + timeStamp() + ".xls");
    }

    /**
     * Name of the PDF document of a print job.
     */
    public static String createPdfFileName(Context context) {
        return AppConfig.appName + "_" + timeStamp() + ".pdf";
    }

    /**
     * A file in the app's storage. When it is not there yet and the app ships an asset of that
     * name (e.g. "country.xls"), the asset is copied there first.
     */
    public static File getStorageFile(Context context, String name) {
        // A null type gives the root of the app's files folder, external or internal.
        File file = new File(getAppDir(context, null), name);
        if (!file.exists()) {
            try {
                // open throws when the app ships no asset of that name. Then nothing is written.
                InputStream in = context.getAssets().open(name);
                try {
                    copyStream(in, file);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                logDebug("No asset " + name);
                // This removes a partly written copy, so the next call tries the asset again. The
                // returned file may not exist.
                deleteFile(file);
            }
        }
        return file;
    }
}
