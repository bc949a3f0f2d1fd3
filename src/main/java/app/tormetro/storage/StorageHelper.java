/*
 * Static path helpers: an existence check that treats a null path as missing, and a pre-read hook
 * that has no effect.
 */
package app.tormetro.storage;

import java.io.File;

public abstract class StorageHelper {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Called before a file is read; nothing in the app says more of it, so it does nothing.
     */
    public static void prepare(String tag) {
    }
}
