// Replacement for outside code that can't be had: the host's file helpers.
package com.tencent.tws.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** The part of the file name after its last dot, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The last path segment of a URL or path, without query or fragment; "" when none. */
    public static String getFileName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes the bytes to folder/fileName, making the folder if needed. */
    public static void getFile(byte[] bytes, String folder, String fileName) {
        File dir = new File(folder);
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(bytes);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + folder + fileName, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
