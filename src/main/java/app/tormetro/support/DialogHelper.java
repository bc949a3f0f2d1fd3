/*
 * Builds two non-cancelable alert dialogs with the app icon: a plain message with an OK button,
 * and an error report that shows a code in hex and finishes the given activity whichever button is
 * pressed. The error dialog's second button also starts an email whose subject is
 * AppUtils.getDeviceInfo and whose body repeats the message and code.
 */
package app.tormetro.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.tormetro.R;

import java.util.Locale;

public abstract class DialogHelper {

    /**
     * Show a simple alert dialog with an OK button.
     */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.drawable.dialog_icon)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Show an error dialog with OK (finishes activity) and Send Email buttons.
     */
    public static void showErrorDialog(final Context context, final Activity activity, String title, final String errMsg, final long error_code) {
        // A zero code means there is nothing to report, so no dialog appears; results from
        // DeviceCheck.runChecks always include 0x70000000 and never take this return.
        if (error_code == 0) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.drawable.dialog_icon)
                .setMessage(errMsg + " " + String.format(Locale.getDefault(),"%8X", error_code))
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.send_email), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                        FileUtils.sendEmail(context, new String[]{"support@mail.example"}, AppUtils.getDeviceInfo(context), errMsg + " " + String.format(Locale.getDefault(),"%8X", error_code));
                    }
                })
                .setCancelable(false)
                .show();
    }
}
