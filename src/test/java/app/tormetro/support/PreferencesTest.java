/*
 * Checks that LocaleManager.applyLocale changes both the default locale and the resources
 * configuration and saves the language and region in the "pref" shared preferences. It also checks
 * that RateAppPrefs writes its flag to the same file without disturbing those entries. The default
 * locale is restored in finally because applyLocale changes it for the whole process.
 */
package app.tormetro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void applyLocaleSwitchesAndSaves() {
        Locale before = Locale.getDefault();
        try {
            Context context = RuntimeEnvironment.getApplication();
            new LocaleManager(context).applyLocale("de", "AT");
            Locale austrian = new Locale("de", "AT");
            assertEquals(austrian, Locale.getDefault());
            assertEquals(austrian, context.getResources().getConfiguration().locale);
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            assertEquals("de", prefs.getString("lang", ""));
            assertEquals("AT", prefs.getString("region", ""));

            RateAppPrefs.saveRateAppFlag(context, true);
            assertTrue(prefs.getBoolean("RateApp", false));
            // The language entry is still present after the rate flag is saved, so the two writers
            // do not clear each other's keys.
            assertEquals("de", prefs.getString("lang", ""));
        } finally {
            Locale.setDefault(before);
        }
    }
}
