package utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its pictures.
 */
public final class Links {
    /** Side of the square thumbnail cut from an image that could only be decoded by path. */
    public static int thumbSize = 512;

    /** The app's own external directory of that type, or one under its files directory. */
    public static File getDirectory(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type);
    }

    /** Makes the parent directories and removes an older file of that name. */
    public static void prepareFile(File file) {
        file.getParentFile().mkdirs();
        if (file.exists())
            file.delete();
    }
}
