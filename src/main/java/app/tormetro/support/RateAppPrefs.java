/*
 * Stores the rate-app choice as the boolean "RateApp" in the same "pref" file LocaleManager uses,
 * writing it synchronously with commit.
 */
package app.tormetro.support;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class RateAppPrefs {

    /**
     * Save the "rate app" preference.
     */
    public static void saveRateAppFlag(Context context, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_set = settings.edit();
        editor_set.putBoolean("RateApp", flag);
        editor_set.commit();
    }
}
