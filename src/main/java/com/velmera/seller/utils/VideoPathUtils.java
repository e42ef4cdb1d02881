/*
 * Resolves a picked video Uri to a readable path by trying three sources in order. It takes a file
 * Uri's own path first, then the media store's DATA column if that file is readable. Otherwise it
 * streams the content into a new cache file.
 */
package com.velmera.seller.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoPathUtils {

    /**
     * A file path for a picked video: the file itself, the media store's path, or else a copy in
     * the cache folder. Null if the content can't be read.
     */
    public static String getLocalPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    String path = cursor.getString(column);
                    // canRead sends a DATA path this app cannot open to the copy step instead of
                    // returning it.
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Timestamp names keep copies apart, and each copy stays until the cache folder is
        // cleared.
        File copy = new File(context.getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A null stream means the provider offered nothing to read.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            // The partly written copy is removed so a failed read leaves no fragment behind.
            copy.delete();
            return null;
        }
    }
}
