/*
 * Turns a list of asset names into decrypted files in internal storage, going through one
 * temporary .enc copy at a time, and reports only the last path.
 */
package app.tormetro.support;

import android.content.Context;

import com.norritec.tormetro.Myapp;

import java.io.File;
import java.util.List;

public abstract class FileProcessor {

    /**
     * Copies each listed asset into the files folder, decrypts it there, and returns the last
     * decrypted file's path; when the asset is missing, that path names no file.
     */
    public static String processFiles(Myapp app, Context context, List<String> assets) {
        // An empty list returns the empty string.
        String result = "";
        File dir = context.getFilesDir();
        for (String name : assets) {
            File copy = new File(dir, name + ".enc");
            File plain = new File(dir, name);
            // Deleted first, so a failed copy leaves no stale output from an earlier run.
            plain.delete();
            if (FileUtils.copyAsset(context, name, copy.getPath()) == 0) {
                new FileDecryptor().decryptFile(copy.getPath(), plain.getPath());
            }
            // The temporary copy is removed whether or not decryption ran.
            copy.delete();
            result = plain.getPath();
        }
        return result;
    }
}
