/*
 * Reads the current configuration's night bits. An undefined night mode counts as not dark, the
 * same as an explicit day mode.
 */
package app.tormetro.support;

import android.content.Context;
import android.content.res.Configuration;

public abstract class DarkModeHelper {

    /**
     * Whether the night UI mode is on.
     */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
