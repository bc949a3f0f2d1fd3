/*
 * Exercises the static helpers in AppUtils, FileUtils and HashUtil against the Robolectric
 * application: path splitting, number parsing with defaults, time strings, device info, the
 * network check, email and share intents, asset copying and MD5 hex. Each test builds its input,
 * calls one or more helpers and asserts the returned string or code, or the started intent.
 * Started intents are read back from the activity shadow, where a chooser carries the real intent
 * in EXTRA_INTENT.
 */
package app.tormetro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Robolectric creates a fresh application for each test, and a new test instance reads it
     * here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileNameHelpers() {
        // getExtension keeps only the text after the last dot, so a double extension yields just
        // its final part, and a name without a dot gives an empty string.
        assertEquals("gz", AppUtils.getExtension("/sd/a.tar.gz"));
        assertEquals("", AppUtils.getExtension("README"));
        assertEquals("/sd/a.tar", AppUtils.stripExtension("/sd/a.tar.gz"));
        assertEquals("README", AppUtils.stripExtension("README"));
        // getFileName and getParentPath need a slash and return an empty string without one, while
        // FileUtils.baseName then returns the whole name.
        assertEquals("a.txt", AppUtils.getFileName("/sd/a.txt"));
        assertEquals("", AppUtils.getFileName("a.txt"));
        assertEquals("/sd", AppUtils.getParentPath("/sd/a.txt"));
        assertEquals("", AppUtils.getParentPath("a.txt"));
        assertEquals("a.txt", FileUtils.baseName("/sd/a.txt"));
        assertEquals("a.txt", FileUtils.baseName("a.txt"));
    }

    @Test
    public void parsingFallsBackToTheDefaults() {
        // The default locale is fixed to US so the parse results do not depend on the machine's
        // settings, and it is restored in finally so later tests keep their own.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals(4.75, AppUtils.parseDouble("4.75", 1.0), 0.0);
            assertEquals(1.0, AppUtils.parseDouble("abc", 1.0), 0.0);
            assertEquals(12, AppUtils.parseIntOrDefault("12", -1));
            // A fractional string and null are not ints, so both fall back to the given default of
            // -1.
            assertEquals(-1, AppUtils.parseIntOrDefault("1.5", -1));
            assertEquals(-1, AppUtils.parseIntOrDefault(null, -1));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void formatTimeInItsThreeForms() {
        // The argument chooses the form: 0 gives four digits and 2 gives eight, while form 1 is
        // checked only against form 0.
        String hhmm = AppUtils.formatTime(0);
        String mmhh = AppUtils.formatTime(1);
        String full = AppUtils.formatTime(2);
        assertTrue(hhmm.matches("\\d{4}") && full.matches("\\d{8}"));
        int hh = Integer.parseInt(full.substring(0, 2)), mm = Integer.parseInt(full.substring(2, 4));
        // In the eight-digit form the last two pairs are 60 minus the first two, so a first half
        // of 1435 gives 14354625.
        assertEquals(60 - hh, Integer.parseInt(full.substring(4, 6)));
        assertEquals(60 - mm, Integer.parseInt(full.substring(6, 8)));
        // Form 1 begins with the same pair that ends form 0.
        assertEquals(mmhh.substring(0, 2), hhmm.substring(2, 4));
    }

    @Test
    public void deviceInfoNetworkAndEmail() {
        // The device info string starts with the app name followed by a space.
        assertTrue(AppUtils.getDeviceInfo(app).startsWith(app.getString(R.string.app_name) + " "));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow first reports a connected Wi-Fi network and then none, so
        // isNetworkConnected is seen returning true and then false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppUtils.isNetworkConnected(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkConnected(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sendEmail starts a chooser whose EXTRA_INTENT is an ACTION_SENDTO intent carrying the
        // subject and body.
        AppUtils.sendEmail(activity, new String[]{"a@example.org"}, "Subject", "Body");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyAssetAndShareFile() throws IOException {
        File copy = new File(app.getFilesDir(), "copy.txt");
        // copyAsset returns 0 on success and -1 for an empty or missing asset name. sample.txt
        // must exist among the test assets with exactly the contents asserted next.
        assertEquals(0, FileUtils.copyAsset(app, "sample.txt", copy.getPath()));
        assertEquals("sample asset\n", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        assertEquals(-1, FileUtils.copyAsset(app, "", copy.getPath()));
        assertEquals(-1, FileUtils.copyAsset(app, "missing.txt", copy.getPath()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // shareFile hands out a content URI from the app's file provider instead of a file path,
        // so the stream extra has the content scheme, that provider's authority and the file name
        // at the end of its path.
        FileUtils.shareFile(activity, copy.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.tormetro.myfileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/copy.txt"));
    }

    @Test
    public void md5HexOfAKnownText() {
        // The expected digests are lowercase hex of 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5Hex("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashUtil.md5Hex(""));
    }
}
