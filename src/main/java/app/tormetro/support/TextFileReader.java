package app.tormetro.support;

import android.content.Context;
import android.widget.Toast;

import app.tormetro.storage.StorageHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public abstract class TextFileReader {

    /**
     * Read a text file line-by-line into a StringBuilder.
     * Appends "\r\n" to each line.
     *
     * @param sb       StringBuilder to receive file contents (cleared before use)
     * @param fullname full path of the file to read
     * @return 0 on success, -2 if the file does not exist, -4 on read exception
     */
    public static int readTextFile(Context c, StringBuilder sb, String fullname)
    {
        String tag = "EE_tools";
        // Existence is checked first, so a missing file returns -2 with sb untouched.
        if (StorageHelper.fileExists(fullname)==false) return -2;
        StorageHelper.prepare(tag);

        sb.setLength(0);
        try {
            File filename = new File(fullname);
            BufferedReader reader = new BufferedReader(new FileReader(filename));
            String line = "";
            while((line = reader.readLine()) != null )
            {
                // Every line, the last included, ends with "\r\n" whatever the file used, so
                // callers trim.
                sb.append(line + "\r\n");
            }
            reader.close();
        } catch (Exception ex) {
            // Toast needs a thread with a Looper, normally the main thread.
            Toast.makeText(c, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }
}
