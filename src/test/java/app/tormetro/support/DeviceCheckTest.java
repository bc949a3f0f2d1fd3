/*
 * Covers the device checks, signature matching, the error and plain alert dialogs, and the text
 * file reader, all on the Robolectric application, which must be a Myapp for runChecks. runChecks
 * returns an object whose value is a bit mask, and the tests look at single bits and the
 * 0x70000000 group instead of whole values. DialogHelper.showErrorDialog prints such a mask in hex
 * at the end of its message.
 */
package app.tormetro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.norritec.tormetro.Myapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    @Test
    public void runChecksFlagsInstallerAndSignature() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof Myapp);
        // runChecks also fills DeviceCheck's static labels from string resources, so they can be
        // compared right after the call.
        long mask = new DeviceCheck(context).runChecks(context, (Myapp) context, false).getValue();
        assertEquals(context.getString(R.string.build_product), DeviceCheck.product_label);
        assertEquals(context.getString(R.string.build_installer), DeviceCheck.installer_label);
        assertEquals(context.getString(R.string.build_file), DeviceCheck.file_label);
        // In this environment bits 9 and 13 and all three bits of 0x70000000 are set.
        assertEquals(1L << 9, mask & (1L << 9));
        assertEquals(1L << 13, mask & (1L << 13));
        assertEquals(0x70000000L, mask & 0x70000000L);

        // Passing true clears bit 9 but leaves bit 13 set, so only bit 9 depends on this flag.
        long demo = new DeviceCheck(context).runChecks(context, (Myapp) context, true).getValue();
        assertEquals(0, demo & (1L << 9));
        assertEquals(1L << 13, demo & (1L << 13));
    }

    @Test
    public void signatureCodeMatchesOnlyACertificateDigest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        android.content.pm.PackageManager pm = context.getPackageManager();
        android.content.pm.PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
        // The installed package is given one known signature so that the test can compute the
        // matching digest itself, as the MD5 hex of the signature's char string.
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        shadowOf(pm).installPackage(info);
        String digest = HashUtil.md5Hex(info.signatures[0].toCharsString());
        // getSignatureCode returns 0 only for an exact digest match. A longer digest, an empty one
        // or an unknown package all give 1.
        assertEquals(0, SignatureUtils.getSignatureCode(pm, context.getPackageName(), digest));
        assertEquals(1, SignatureUtils.getSignatureCode(pm, context.getPackageName(), digest + "0"));
        assertEquals(1, SignatureUtils.getSignatureCode(pm, context.getPackageName(), ""));
        assertEquals(1, SignatureUtils.getSignatureCode(pm, "no.such.package", digest));
    }

    @Test
    public void errorDialogShowsCodeAndFinishesOnOkOrEmail() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A zero code shows no dialog at all.
        DialogHelper.showErrorDialog(a, a, "Error", "failed", 0);
        assertNull(ShadowAlertDialog.getLatestDialog());

        DialogHelper.showErrorDialog(a, a, "Error", "failed", 0x70000200L);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The code follows the text after a space, in uppercase hex padded with spaces to eight
        // characters, so 0x2A shows as six spaces and then 2A.
        assertEquals("failed 70000200", shadowOf(d).getMessage().toString());
        // OK finishes the activity and starts nothing else.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showErrorDialog(b, b, "Error", "failed", 0x2A);
        d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(d).getMessage().toString().endsWith("      2A"));
        // The negative button also finishes the activity, but first opens an email chooser whose
        // subject is the device info string: the app name, a space and version 1.0.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(b.isFinishing());
        Intent chooser = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppUtils.getDeviceInfo(b), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(b.getString(R.string.app_name) + " 1.0 ("));
    }

    @Test
    public void alertShowsTitleMessageAndOk() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // showAlert has one OK button, which dismisses the dialog and leaves the activity running.
        DialogHelper.showAlert(a, "Title", "Message");
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Title", shadowOf(d).getTitle().toString());
        assertEquals("Message", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void textFileReaderAppendsCrLfOrReportsAMissingFile() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "lines.txt");
        try (FileWriter w = new FileWriter(file)) {
            // The file ends without a newline, yet every line comes back ending in CR LF.
            w.write("one\ntwo");
        }
        // The builder starts as "old" to show that a successful read replaces its contents, while
        // a missing file returns -2 and leaves them untouched.
        StringBuilder sb = new StringBuilder("old");
        assertEquals(0, TextFileReader.readTextFile(context, sb, file.getPath()));
        assertEquals("one\r\ntwo\r\n", sb.toString());

        sb = new StringBuilder("old");
        assertEquals(-2, TextFileReader.readTextFile(context, sb, new File(context.getFilesDir(), "none").getPath()));
        assertEquals("old", sb.toString());
    }
}
