package app.tormetro.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.tormetro.R;

import java.util.Calendar;

/**
 * Static helpers for file names, network state, email, parsing, device info and time strings.
 */
public abstract class AppUtils {

    /**
     * Return the file extension (without dot) from a file path or name.
     */
    public static String getExtension(String filename)
    {
        String tmp_name = "";
        // The last dot anywhere in the path counts, so "dir.v2/file" gives "v2/file"; no dot gives
        // "".
        int index = filename.lastIndexOf(".");
        if(index != -1)
        {
            tmp_name = filename.substring(index + 1);
        }
        return tmp_name;
    }

    /**
     * Return the file name without its extension.
     */
    public static String stripExtension(String filename)
    {
        // Same last-dot rule: "archive.tar.gz" gives "archive.tar" and "dir.v2/file" gives "dir".
        int index = filename.lastIndexOf(".");
        if(index != -1)
        {
            return filename.substring(0, index);
        }
        else
        {
            return filename;
        }
    }

    /**
     * Return just the file name (without path) from a full path.
     */
    public static String getFileName(String pathname)
    {
        // Without a slash the result is "", not the name itself; FileUtils.baseName returns the
        // whole input in that case.
        int index = pathname.lastIndexOf("/");
        String tmp_name = "";
        if (index != -1)
        {
            tmp_name = pathname.substring(index+1, pathname.length());
        }
        return tmp_name;
    }

    /**
     * Return the parent directory portion of a full path.
     */
    public static String getParentPath(String pathname)
    {
        // "/file" and a path with no slash both give "".
        int index = pathname.lastIndexOf("/");
        String tmp_name = "";
        if (index != -1)
        {
            tmp_name = pathname.substring(0, index);
        }
        return tmp_name;
    }

    /**
     * Check if the device has an active network connection.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // No active network gives null, which counts as not connected.
        return ni != null && ni.isConnected();
    }


    /**
     * Launch email client with the given recipients, subject, and body.
     */
    public static void sendEmail(Context context, String emailList[], String subject, String content)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")); //set only mail app can deal it.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // If no app can handle the intent, a toast is shown instead of throwing.
            context.startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parse a formatted decimal string to double. Returns defaultValue if parsing fails.
     */
    public static double parseDouble(String s, double defaultValue)
    {
        return NumberParser.parseDoubleOrDefault(s, defaultValue);
    }

    /**
     * Parse an integer string. Returns defaultValue if parsing fails.
     */
    public static int parseIntOrDefault(String str, int default_value) {
        int result;
        try {
            // Null, blank, decimal or out-of-range input throws NumberFormatException and yields
            // the default.
            result =Integer.parseInt(str);
        } catch (NumberFormatException e) {
            result = default_value;
        }
        return result;
    }

    /**
     * Return a string with app version, device model, and Android version for bug reports.
     */
    public static String getDeviceInfo(Context context)
    {
        String device_info="", osVersion="", androidVersion="";
        osVersion= android.os.Build.MANUFACTURER;
        device_info+=android.os.Build.MODEL;
        androidVersion= Build.VERSION.RELEASE;
        String myVersionName = "";
        try {
            myVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch ( PackageManager.NameNotFoundException e) {
            // On failure the version stays "", leaving two spaces after the app name.
            Log.v("get version", e.getMessage());
        }

        String strVersion = context.getString(R.string.app_name);
        strVersion += " " + myVersionName;
        // Produces e.g. "name 1.2 (maker_model, V12)".
        strVersion += " ("+ osVersion + "_" +device_info + ", V"+androidVersion +")" ;
        return strVersion;
    }

    /**
     * Format the current time: type 0=HHMM, 1=MMHH, otherwise HHMM followed by 60-HH and 60-MM.
     */
    public static String formatTime(int type)
    {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);

        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);

        String str;
        if (type==0)
        {
            // No Locale is passed, so digits follow the default locale.
            str = String.format("%02d%02d", hh,mm );
        }
        else if (type==1)
        {
            str = String.format("%02d%02d", mm,hh );
        }
        else
        {
            // At 09:05 this gives "09055155"; 60-hh spans 37 to 60, so each part stays two digits.
            str = String.format("%02d%02d%02d%02d", hh, mm, 60-hh, 60-mm);
        }
        return str;
    }

}
