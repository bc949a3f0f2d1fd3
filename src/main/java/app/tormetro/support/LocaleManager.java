/*
 * Switches the app's locale to a language and region and stores the pair in the private "pref"
 * preferences under "lang" and "region".
 */
package app.tormetro.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {

    private Context context;
    private SharedPreferences prefs;
    final String logTag = "tormetro";

    public LocaleManager(Context ctx) {
        this.context = ctx;
        prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }
    public void saveLocale(String lang, String region) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lang", lang);
        editor.putString("region", region);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }
    public void applyLocale(String language, String region){
        Locale locale = new Locale(language, region);
        // This changes Locale.getDefault() for the whole process, not only this context's
        // resources.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // Layout direction follows the locale, so right-to-left languages mirror the layout.
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());

        saveLocale(language, region);
    }
}
