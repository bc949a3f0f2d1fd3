/*
 * Static helpers for the app's files. copyAsset streams a bundled asset to a path and reports
 * success as 0, and baseName strips directories. The two intent helpers hand text to a mail app,
 * or a file to any app, through a chooser.
 */
package app.tormetro.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations: asset copy, email and sharing.
 */
public abstract class FileUtils {

    /**
     * Copy an asset file to a destination path on device storage.
     * Returns 0 on success, -1 on failure.
     *
     * @param c            Context
     * @param asset_name   asset file name (relative to assets folder)
     * @param destpathname destination full path
     */
    public static int copyAsset(Context c, String asset_name, String destpathname)
    {
        // Copies in 1 KB chunks.
        byte buffer[] =  new byte[1024];

        // Empty names return -1 before anything is opened; null names throw.
        if (asset_name.length()==0) return -1;
        if (destpathname.length()==0) return -1;

        try {
            // A missing asset makes open throw, which lands in a catch and yields -1.
            InputStream is = c.getAssets().open(asset_name);
            File file_dest = new File(destpathname);
            // Creates or truncates the destination file. Its parent folder must already exist, or
            // this throws FileNotFoundException.
            OutputStream os = new FileOutputStream(file_dest);
            int count;
            // read returns -1 at end of stream, which stops the loop.
            while((count = is.read(buffer)) > 0)
            {
                // Only count bytes are written, because the last read may fill just part of the
                // buffer: a 2500-byte asset goes out as 1024, 1024 and 452.
                os.write(buffer, 0, count);
            }
            is.close();
            os.close();
            // Returns 0 only after both streams close without error; any exception gives -1 after
            // printing the stack trace.
            return 0;
        } catch (FileNotFoundException e) {
            // FileNotFoundException has to be caught before its superclass IOException, or the
            // second catch would be unreachable and fail to compile.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Return just the file name (without directory path) from a full pathname.
     */
    public static String baseName(String fullname)
    {
        // A path with no slash comes back unchanged, e.g. "a.txt"; "dir/" gives "".
        String result = fullname;

        int i = result.lastIndexOf("/");
        if (i != -1)
        {
            // Keeps everything after the last slash, so "/data/files/report.txt" gives
            // "report.txt".
            result = result.substring(i+1,result.length());
        }
        return result;
    }

    /**
     * Send an email using the default mail app with the given parameters.
     *
     * @param emails  recipient email addresses
     * @param subject email subject
     * @param body    email body
     */
    public static void sendEmail(Context context, String[] emails, String subject, String body)
    {
        // The mailto: data limits matching apps to mail clients.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")); //set only mail app can deal it.
        // EXTRA_EMAIL takes an array of addresses, not a single string.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // The chooser makes the user pick among mail apps each time instead of falling to a
            // default one.
            context.startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
        } catch (ActivityNotFoundException ex) {
            // Falls back to a long toast instead of letting the exception escape.
            Toast.makeText(context, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Share a file through the Android share sheet using a FileProvider URI.
     *
     * @param c        Context
     * @param fullname full path of the file to share
     */
    public static void shareFile(Context c, String fullname)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        File filename = new File(fullname);
        // The authority must match a FileProvider in the manifest and the file must lie under one
        // of its configured paths, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(c, "com.example.tormetro.myfileprovider", filename);

        // The wildcard type lets any receiver offer itself. The URI goes both in the data and in
        // EXTRA_STREAM, which is where share targets look for it.
        sharingIntent.setDataAndType(uri, "*/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding any storage permission.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Unlike sendEmail, a missing handler is not caught here.
        c.startActivity(Intent.createChooser(sharingIntent, "Share file using"));
    }
}
