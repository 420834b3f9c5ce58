package com.lormetix.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the uri of a picked image into a file path.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * File path of a "file://" or "content://" uri. A content uri is looked up in the media
     * store; when no path can be found there, its content is copied into a file of the app's
     * photos folder and that file's path is given. Null when the uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()))
            return null;

        Uri mediaUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        // A media document of the documents UI ("image:12") stands for a row of the media store.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id holds the type and the media store row id, e.g. "image:12".
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            // Other document ids are looked up through the uri itself.
            if (parts.length == 2 && "image".equals(parts[0])) {
                mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{parts[1]};
            }
        }
        String path = queryData(context, mediaUri, selection, selectionArgs);
        // The _data value may be absent or name a file that is not there. The content is then
        // copied instead.
        if (path != null && new File(path).exists())
            return path;
        // The copy reads the picked uri, not the media store uri.
        return copyToPhotosDir(context, uri);
    }

    /**
     * The _data column of a content uri, or null.
     */
    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Copies the content of a uri into the app's photos folder; the path of the copy, or null.
     */
    private static String copyToPhotosDir(Context context, Uri uri) {
        // The time in the name gives each pick its own file. It is named ".jpg" whatever its
        // content.
        File file = new File(FileUtils.getPhotosDir(context), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream gives null when the provider has no content.
            if (in == null)
                return null;
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0)
                        out.write(buffer, 0, count);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
